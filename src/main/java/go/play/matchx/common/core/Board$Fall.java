/*
 * Gravity direction for a board: Down moves pieces toward higher row indices.
 */
package go.play.matchx.common.core;

public enum Board$Fall {

	Up,
	Down

}
