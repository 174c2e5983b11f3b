/*
 * A Timeline pairing one action with one timed item or a given list; the list constructor keeps
 * the caller's list itself, and getTimed returns its first element.
 */
package go.play.matchx.common.core.timeline;

import go.play.matchx.common.core.timeline.action.Action;

import java.util.List;

public final class Track extends Timeline {


	public Track(Timed timed, Action action) {

		this.timed.add(timed);
		super.addAction(action);

	}

	public Track(List timed, Action action) {

		this.timed = timed;
		super.addAction(action);

	}

	public final Timed getTimed() {
		return (Timed) timed.get(0);
	}

	public final Action getAction() {
		return (Action) actions.get(0);
	}

}
