/*
 * A row and column pair; the no-argument constructor gives (-1, -1), and equality compares both
 * fields.
 */
package go.play.matchx.common.core;

public class Point {

	public int row, col;

	public Point() {
		this.row = -1;
		this.col = -1;
	}

	public Point(int row, int col) {
		this.row = row;
		this.col = col;
	}

	public boolean equals(Object o) {

		Point point = (Point) o;

		return this.row == point.row && this.col == point.col;
	}

}
