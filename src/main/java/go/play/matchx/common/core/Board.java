/*
 * Holds a grid of pieces and a matching grid of squares, and moves pieces in two phases: marking
 * methods record how far each piece must travel, then moving methods relocate it. applyGravity
 * records vertical offsets that movePieces applies, collapseEmptyColumns records column shifts
 * that shiftPieces applies, and resetFlags clears that bookkeeping for the next round. The fall
 * direction is fixed at construction and mirrors every scan and offset sign. Subclasses supply
 * step, findMatches and collapse.
 */
package go.play.matchx.common.core;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

public abstract class Board {


	/**
	 * colorCount is set to 5 by the constructor and bounds the colours fillRandom draws.
	 */
	public int width, height, colorCount;
	private Board$Fall fall;

	public Board(int width, int height, Board$Fall fall) {
		this.width = width;
		this.height = height;
		this.colorCount = 5;
		this.fall = fall;


		// Both grids are indexed [column][row] and hold null until fillRandom runs, so the other
		// methods need a filled grid.
		pieces = new Piece[width][height];
		squares = new Square[width][height];

	}

	protected Square squares[][];
	protected Piece pieces[][];




	private boolean isFallingDown() {
		return fall == Board$Fall.Down;
	}

	public abstract void step();

	/**
	 * Returns null off the board, so neighbour lookups need no bounds checks of their own.
	 */
	public final Piece getPiece(int column, int row) {

		if (column < 0 || column > width-1 || row < 0 || row > height-1)
			return null;

		return pieces[column][row];
	}

	public abstract ArrayList findMatches();

	public final Square getSquare(int column, int row) {

		if (column < 0 || column > width-1 || row < 0 || row > height-1)
			return null;

		return squares[column][row];
	}

	public abstract void collapse();

	/**
	 * Keeps the same Piece object and only changes its type, so its flags stay as they were.
	 */
	public final void clearPiece(int row, int col) {
		pieces[row][col].setType(Piece$Type.sqEmpty);
	}

	/**
	 * Returns the live array, so writes through it change the board.
	 */
	public final Piece[][] getPieces() {
		return pieces;
	}

	// fills the board with random colours, each piece starting off-screen and falling in
	protected final void fillRandom() {

		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				Piece$Type color;
				// MathUtils.random is inclusive, so with colorCount 5 only red through green are
				// drawn; cases 6 to 8 need a larger count, and any value above 8 gives an empty
				// piece.
				switch(MathUtils.random(1, colorCount)) {
					case 1:
						color = Piece$Type.sqRed;
						break;
					case 2:
						color = Piece$Type.sqOrange;
						break;
					case 3:
						color = Piece$Type.sqBlue;
						break;

					case 4:
						color = Piece$Type.sqPurple;
						break;
					case 5:
						color = Piece$Type.sqGreen;
						break;
					case 6:
						color = Piece$Type.sqWhite;
						break;
					case 7:
						color = Piece$Type.sqCyan;
						break;

					case 8:
						color = Piece$Type.sqYellow;
						break;


					default: color = Piece$Type.sqEmpty;
				}

				pieces[i][j] = new Piece(color);

				pieces[i][j].falling = true;

				// When falling down the start is above the board, e.g. height 8 picks -7 to -1,
				// and offset is the rows to travel: j 3 with target -4 gives offset 7.
				pieces[i][j].targetRow = isFallingDown()?
						MathUtils.random(-(height-1), -1) :
						MathUtils.random(height+1, 2*height);

				pieces[i][j].offset = j - pieces[i][j].targetRow;

				// The row field is given the column index i, the same convention resetFlags and
				// collapseEmptyColumns use.
				pieces[i][j].row = i;
				pieces[i][j].shiftY = 0;

				squares[i][j] = new Square();
			}
		}
	}

	// every empty cell makes the pieces above it (up to a fixed piece) fall one more row
	public final void applyGravity() {

		for (int column = 0; column < width; column++) {

			// Each empty cell adds one to the offset of every piece on its far side up to the
			// first fixed piece, so an offset counts the gaps a piece must cross; e.g. rows 2 and
			// 3 empty below rows 0 and 1 give both offset 2. Offsets add to existing values, which
			// resetFlags sets to zero.
			if (isFallingDown())
				for (int row = height - 1; row >= 0; row--) {
					pieces[column][row].targetRow = row;
					if (pieces[column][row].isType(Piece$Type.sqEmpty))
						for (int k = row - 1; k >= 0; k--) {
							if (pieces[column][k].isFixed()) {
								break;
							}
							pieces[column][k].falling = true;
							pieces[column][k].offset++;

							if (pieces[column][k].offset > height-1)
								System.out.println("WARNING");
						}
				}

			else
				for (int row = 0; row < height; row++) {
					pieces[column][row].targetRow = row;
					if (pieces[column][row].isType(Piece$Type.sqEmpty))
						for (int k = row + 1; k < height; k++) {
							if (pieces[column][k].isFixed()) {
								break;
							}
							pieces[column][k].falling = true;
							pieces[column][k].offset--;

							if (pieces[column][k].offset < -(height-1))
								System.out.println("WARNING");
						}
				}
		}
	}

	public final void movePieces() {
		Piece pTemp;
		for (int column = 0; column < width; column++) {


			// Scanning from the far end means a piece lands in a cell already visited in this
			// pass, so it is never moved twice; its old cell gets a fresh empty piece. An offset
			// leading off the board prints a warning, then the array write throws.
			if (isFallingDown())
				for (int row = height - 1; row >= 0; row--) {
					if (pieces[column][row].falling && !(pieces[column][row]).isType(Piece$Type.sqEmpty)) {
						int offset = pieces[column][row].offset;
						if (row + offset > height-1) {
							System.out.println("WARNING");
						}
						pTemp = pieces[column][row];
						pieces[column][row + offset] = pTemp;


						pTemp = new Piece(Piece$Type.sqEmpty);
						pieces[column][row] = pTemp;

					}
				}

			else

				for (int row = 0; row < height; row++)
					if (pieces[column][row].falling && !(pieces[column][row]).isType(Piece$Type.sqEmpty)) {
						int offset = pieces[column][row].offset;
						if (row + offset < 0)
							System.out.println("WARNING");
						pTemp = pieces[column][row];
						pieces[column][row + offset] = pTemp;


						pTemp = new Piece(Piece$Type.sqEmpty);
						pieces[column][row] = pTemp;

					}
		}
	}

	// marks the columns right of every empty column to shift one column to the left
	public final void collapseEmptyColumns() {

		// A column counts as empty only if every piece in it is empty.
		boolean[] emptyCols = new boolean[width];

		for (int column = 0; column < width; column++)  {
			emptyCols[column] = true;

			for (int row = 0; row < height; row++) {
				if (!pieces[column][row].isType(Piece$Type.sqEmpty)) {
					emptyCols[column] = false;
					break;
				}
			}
		}

		// Each empty column takes one from shiftY of every column to its right, so shiftY is minus
		// the number of empty columns to the left; with columns 1 and 3 empty, column 2 gets -1
		// and column 4 gets -2.
		for (int i = 0; i < width; i++) {
			if (emptyCols[i]) {
				for (int j = i+1; j < width; j++) {
					for (int row = 0; row < height; row++) {
						pieces[j][row].row = j;
						pieces[j][row].moved = true;
						pieces[j][row].shiftY--;
						if (pieces[j][row].shiftY + j < 0)
							System.out.println("WARNING");
					}
				}
			}
		}
	}

	public final void shiftPieces() {

		Piece pTemp;
		// Columns go left to right and pieces move left into columns already visited, so none
		// moves twice; empty pieces stay where they are.
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++)
				if (pieces[i][j].moved && !pieces[i][j].isType(Piece$Type.sqEmpty)) {
					int shiftY = pieces[i][j].shiftY;
					if (i + shiftY < 0) {
						System.out.println("WARNING");
					}
					pTemp = pieces[i][j];
					pieces[i + shiftY][j] = pTemp;


					pTemp = new Piece(Piece$Type.sqEmpty);
					pieces[i][j] = pTemp;

				}
		}
	}


	/**
	 * Returns each piece's bookkeeping to rest so the next applyGravity or collapseEmptyColumns
	 * counts from zero.
	 */
	public final void resetFlags() {
		for (int i = 0; i < width; i++)
			for (int j = 0; j < height; j++) {
				pieces[i][j].falling = false;
				pieces[i][j].targetRow = j;
				pieces[i][j].offset = 0;
				pieces[i][j].moved = false;
				pieces[i][j].row = i;
				pieces[i][j].shiftY = 0;
			}
	}


	/**
	 * Each output line is one column, listing (targetRow, offset) for each row from 0 up.
	 */
	public String toString () {
		String res = new String("");
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				res += "(" + pieces[i][j].targetRow + ", " + pieces[i][j].offset + ")  ";
			}
			res += "\n";
		}

		return res + "\n";
	}


}
