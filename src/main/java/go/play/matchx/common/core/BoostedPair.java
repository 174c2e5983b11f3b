package go.play.matchx.common.core;

/**
 * A Point that carries a boost; equality still compares only row and col.
 */
public final class BoostedPair extends Point {

	private Piece$Boost boost;

	public BoostedPair(int row, int col, Piece$Boost boost) {
		super(row, col);
		this.boost = boost;
	}

	public final Piece$Boost getBoost() {
		return boost;
	}

}
