package go.play.matchx.common.core;

/**
 * A Point that carries a boost; equality still compares only row and col.
 */
public final class BoostedPair extends Point {

	private Piece$Boost boost;

	public final Piece$Boost getBoost() {
		return boost;
	}

}
