/*
 * Drives a Track built from a score Pulse and a TimeLimit: advance adds score, allDone turns true
 * once the pulse reaches its target, and reset sets the score back to zero.
 */
package go.play.matchx.common.core.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import go.play.matchx.common.core.goal.limit.TimeLimit;
import go.play.matchx.common.core.goal.target.Pulse;

public class TrackTest
{
  @Test
  public void scoreFillsThePulseUpToItsTarget()
  {
    Track track = new Track(new Pulse(100), new TimeLimit(-1L));
    track.advance(60);
    assertFalse(track.allDone());
    track.advance(40);
    assertTrue(track.allDone());
    assertEquals(100L, track.getTimed().getTime());
    assertEquals("100", track.getTimeText());
    // With TimeLimit(-1), anyDone stays false even after the target is met, while the TimeLimit(0)
    // track below reports anyDone at once.
    assertFalse(track.anyDone());
    track.reset();
    assertEquals(0L, track.getTimed().getTime());
    assertFalse(track.allDone());
    assertTrue(new Track(new Pulse(1), new TimeLimit(0L)).anyDone());
  }
}
