/*
 * Keeps a running clock plus two lists, timed items and actions, and reports whether they have
 * finished.
 */
package go.play.matchx.common.core.timeline;

import go.play.matchx.common.core.timeline.action.Action;
import go.play.matchx.common.core.goal.target.Pulse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Timeline {


	public Timeline() {

	}


    /**
     * Package-private so Track can fill or replace these lists.
     */
    List timed = new ArrayList();

    List actions = new ArrayList();

	private long time = 0;

	/**
	 * Cached string form of time, refreshed wherever time changes so getTimeText does no
	 * formatting.
	 */
	private String timeText = String.valueOf(time);


	// only pulses are handed the elapsed time
	public final void advance(int delta) {

		time += delta;
		timeText = String.valueOf(time);

		for (Iterator iterator = timed.iterator(); iterator.hasNext(); 	) {
			Timed current = (Timed) iterator.next();
			if (current instanceof Pulse)
				current.setTime(delta);
		}

	}

	public final void addAction(Action action) {
		actions.add(action);
	}

	/**
	 * Resets each timed item and each action, then returns the clock to zero.
	 */
	public final void reset() {

		for (Iterator iterator = timed.iterator(); iterator.hasNext(); 	)
			((Timed)iterator.next()).reset();

		for (Iterator iterator = actions.iterator(); iterator.hasNext(); )
			((Action)iterator.next()).reset();

		time = 0;
		timeText = String.valueOf(time);
	}

	/**
	 * True only when every timed item reports done; an empty list counts as all done.
	 */
	public final boolean allDone() {

		boolean done = true;
		for (Iterator iterator = timed.iterator(); iterator.hasNext(); )
			if (!((Timed)iterator.next()).isDone()) {
				done = false;
				break;
			}

		return done;
	}

	/**
	 * True as soon as one action is done; with no actions it returns false.
	 */
	public final boolean anyDone() {

		boolean done = false;
		for (Iterator iterator = actions.iterator(); iterator.hasNext(); )
			if (((Action)iterator.next()).isDone()) {
				done = true;
				break;
			}

		return done;
	}

	public final long getTime() {
		return time;
	}

	public final String getTimeText() {
		return timeText;
	}

}
