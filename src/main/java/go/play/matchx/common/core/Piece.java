/*
 * One cell's contents, a type and a boost, plus per-move bookkeeping that Board fills in and
 * clears between rounds.
 */
package go.play.matchx.common.core;

public final class Piece {

	public boolean locked;
    /**
     * Set by Board's column collapse: row holds the column index and shiftY the columns to move,
     * negative meaning left.
     */
    public int row, shiftY;
    public boolean moved;
    public int targetRow, offset; // target row - current row
    private Piece$Type type;
    private Piece$Boost boost;
	public boolean falling;

    public Piece (Piece$Type type) {
        this (type, Piece$Boost.stNone);
    }

	private Piece(Piece$Type type, Piece$Boost boost) {
		this.type = type;
		this.boost = boost;
		this.falling = false;
	}

	/**
	 * Maps codes 1, 2, 3 and 9 to fixed types; any other code gives an empty type.
	 */
	public static Piece$Type fixedTypeOf(int i) {
		Piece$Type types;
		switch (i) {
			case 1: types = Piece$Type.sqFixed1;
				break;
			case 2: types = Piece$Type.sqFixed2;
				break;
			case 3: types = Piece$Type.sqFixed3;
				break;
			case 9: types = Piece$Type.sqFixedLockerHolder;
				break;
			default: types = Piece$Type.sqEmpty;
		}

		return types;
	}

	public final Piece$Type getType() {
		return this.type;
	}

	public final void setBoost(Piece$Boost boost) {
		this.boost = boost;
	}

	public final void setType(Piece$Type t) {
		this.type = t;
	}

	public final boolean hasSameType(Piece piece) {
		return piece.getType() == this.type;
	}

	public final Piece$Boost getBoost() {
		return boost;
	}

	public final boolean isType (Piece$Type t) {
		return t == this.type;
	}

	public final boolean isEmpty() {
		return this.type == Piece$Type.sqEmpty;
	}

	public final boolean isFixedOne() {
		return Piece$Type.sqFixed1 == this.type;
	}

	/**
	 * Locked pieces count as fixed whatever their type, while sqFixedLockerHolder does not;
	 * Board's gravity stops at fixed pieces.
	 */
	public final boolean isFixed() {
		return Piece$Type.sqFixed1 == this.type || Piece$Type.sqFixed2 == this.type ||
				Piece$Type.sqFixed3 == this.type  || locked;
	}

}
