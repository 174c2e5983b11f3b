package go.play.matchx.common.core;

import java.util.ArrayList;

public class MultipleMatch extends ArrayList {

	private static final long serialVersionUID = 1L;

	/**
	 * Points are found by row and col equality, in any Match.
	 */
	public final boolean containsPoint (Point p) {

		boolean contains = false;
		for (int z = 0; z < this.size(); z++)
			if ( ((Match) this.get(z)).contains(p) ) {
				contains = true;
				break;
			}

		return contains;
	}

}
