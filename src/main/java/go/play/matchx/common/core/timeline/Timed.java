/*
 * Something with a duration whose elapsed time is set, reset and checked.
 */
package go.play.matchx.common.core.timeline;

public interface Timed {

    void setTime(long delta);

    void reset();

    boolean isDone();

    long getDuration();

    long getTime();
}
