package go.play.matchx.common.core;

public class Point {

	public int x, y;

	/**
	 * (-1, -1) lies outside any board.
	 */
	public Point() {
		this.x = -1;
		this.y = -1;
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public boolean equals(Object o) {

		Point point = (Point) o;

		return this.x == point.x && this.y == point.y;
	}

}
