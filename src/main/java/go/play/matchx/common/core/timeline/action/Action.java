/*
 * Something that can be restarted and asked whether it finished.
 */
package go.play.matchx.common.core.timeline.action;

public interface Action
{
  void reset();
  
  boolean isDone();
}
