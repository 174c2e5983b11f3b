package go.play.matchx.common.core.goal.limit;

import go.play.matchx.common.core.timeline.action.Action;

/**
 * Done once the limit in milliseconds has passed since the last reset. A negative limit means no
 * limit, so it is never done.
 */
public final class TimeLimit
  implements Action
{
  private long limit;
  private long start = System.currentTimeMillis();
  
  public TimeLimit(long limit)
  {
    this.limit = limit;
  }
  
  public final void reset()
  {
    this.start = System.currentTimeMillis();
  }
  
  public final boolean isDone()
  {
    return (this.limit >= 0L) && (System.currentTimeMillis() - this.start >= this.limit);
  }
}
