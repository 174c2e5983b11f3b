package go.play.matchx.common.core.goal.target;

import go.play.matchx.common.core.timeline.Timed;

/**
 * Sums the deltas it is handed; done once the sum reaches the target.
 */
public final class Pulse
  implements Timed
{
  private long target;
  private long time;
  
  public Pulse(int target)
  {
    this.target = target;
  }
  
  public final void setTime(long delta)
  {
    this.time += delta;
  }
  
  public final void reset()
  {
    this.time = 0L;
  }
  
  public final boolean isDone()
  {
    return this.time >= this.target;
  }
  
  public final long getDuration()
  {
    return this.target;
  }
  
  public final long getTime()
  {
    return this.time;
  }
}
