/*
 * An ordered list of Points forming one match; getMiddle returns the element at index size/2, e.g.
 * the third of five, or null when empty.
 */
package go.play.matchx.common.core;

import java.util.ArrayList;

public class Match extends ArrayList {

	private static final long serialVersionUID = 1L;

	public final Point getMiddle() {
		return this.size() > 0 ?
				(Point) this.get(this.size() / 2) :
				null;
	}

	public String toString() {
		String res = new String ("Matches: ");
		for (int z = 0; z < this.size(); z++) {
			res += new String ("(" + ((Point) this.get(z)).row  + ", "
								   + ((Point) this.get(z)).col + ")");
		}

		return res;
	}

}
