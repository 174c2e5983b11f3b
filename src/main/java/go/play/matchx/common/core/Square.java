/*
 * A board cell's background, holding a bar that starts as stNone.
 */
package go.play.matchx.common.core;

public final class Square {


    public Square() {

    }


    private Square$Bar bar = Square$Bar.stNone;

	public final Square$Bar getBar() {
		return this.bar;
	}

}
