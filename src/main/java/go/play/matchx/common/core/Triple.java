/*
 * Three public ints; the constructor assigns x, y, z to first, second, third.
 */
package go.play.matchx.common.core;

public final class Triple {

	public int first;
	public int third;
	public int second;

	public Triple(int x, int y, int z) {
		this.first = x;
		this.third = z;
		this.second = y;
	}

}
