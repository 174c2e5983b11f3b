/*
 * Plays match-2 levels through StateGameMatch2 with a client that records its calls and a test
 * preferences store. Each level is built, shown and updated once before its rows are filled in,
 * and taps go through onGemTouched. The tests then check the score, the board, the state, the
 * saved level progress and the recorded client calls.
 */
package go.play.matchx.common.screen;

import static go.play.matchx.TestBoards.dump;
import static go.play.matchx.TestBoards.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import go.play.matchx.AbstractMainGame$Difficult;
import go.play.matchx.RecordingPlayGames;
import go.play.matchx.TestBoards;
import go.play.matchx.catalog.match2.MainGameMatch2;
import go.play.matchx.catalog.match2.StateGameMatch2;
import go.play.matchx.catalog.match2.StateGameMatch2$Click;
import go.play.matchx.common.core.Board$Fall;
import go.play.matchx.common.core.Point;
import go.play.matchx.common.screen.newui.PauseMenuUi;

/**
 * An Easy match-2 level played through its board screen, with pieces rising (Fall Up) so the rows
 * given stay put until cleared.
 */
public class LevelPlayTest
{
  private RecordingPlayGames client = new RecordingPlayGames();
  private MainGameMatch2 game = new MainGameMatch2(this.client);
  
  @BeforeClass
  public static void headless()
  {
    TestBoards.startHeadless();
  }
  
  @Before
  public void clearPreferences()
  {
    // Level progress is kept under "levelEasy", so the store is cleared before each test to keep
    // one test's won level out of the next.
    this.game.preferences = Gdx.app.getPreferences("matchx-test");
    this.game.preferences.clear();
  }
  
  private StateGameMatch2 level(StateGameMatch2$Click click, String... rows)
  {
    StateGameMatch2 level = new StateGameMatch2(this.game, AbstractMainGame$Difficult.Easy, click, Board$Fall.Up);
    level.show();
    level.update(1.0D);
    // The rows are filled after show and the first update, so they are the board that the taps act
    // on.
    fill(level.board, rows);
    return level;
  }
  
  /**
   * The clear, the fall and the column shift.
   */
  private static void settle(StateGame level)
  {
    for (int i = 0; i < 3; i++) {
      level.update(1.0D);
    }
  }
  
  @Test
  public void singleTapClearsTheGroupThenPiecesFallAndColumnsClose()
  {
    // Tapping (0,0) clears the three g pieces at (0,0), (0,1) and (1,1).
    StateGameMatch2 level = level(StateGameMatch2$Click.Sinlge, "gbr", "ggp", ".rp");
    assertEquals(StateGame$State.Wait, level.state);
    level.onGemTouched(new Point(0, 0));
    // A single tap scores at once: three pieces give 5 × 3 × 3 = 45.
    assertEquals(45L, level.track.getTime());
    settle(level);
    // In column 1 the b and r rise, and column 0 empties and is closed, which leaves three rows of
    // two.
    assertEquals("br/rp/.p", dump(level.board));
    assertEquals(StateGame$State.Wait, level.state);
  }
  
  @Test
  public void doubleTapSelectsThenConfirms()
  {
    StateGameMatch2 level = level(StateGameMatch2$Click.Double, "rrbbb", "rgbbb");
    // This first tap only selects the red group.
    level.onGemTouched(new Point(0, 0));
    assertEquals(StateGame$State.SelectedGem, level.state);
    // The tap at (3,0) moves the selection to the blue group of six, and the tap at (4,1), in that
    // same group, confirms it.
    level.onGemTouched(new Point(3, 0));
    level.onGemTouched(new Point(4, 1));
    // In double-tap mode the score is not added at the confirming tap but during settle.
    assertEquals(0L, level.track.getTime());
    settle(level);
    assertEquals("rr/rg", dump(level.board));
    // Six blue pieces give 5 × 6 × 6 = 180, and the clear records one achievement increment.
    assertEquals(180L, level.track.getTime());
    assertEquals(Arrays.asList("incrementAchievement YOUR_ACHIEVEMENT_ID_6 1"), this.client.calls);
  }
  
  @Test
  public void loneOrEmptyTapChangesNothing()
  {
    StateGameMatch2 level = level(StateGameMatch2$Click.Sinlge, "rrb", "gg");
    // (2,0) is a lone b and (2,1) is an empty cell, so neither tap clears anything.
    level.onGemTouched(new Point(2, 0));
    level.onGemTouched(new Point(2, 1));
    level.update(1.0D);
    assertEquals(StateGame$State.Wait, level.state);
    assertEquals("rrb/gg", dump(level.board));
    assertEquals(0L, level.track.getTime());
  }
  
  @Test
  public void lastGroupEndsTheLevelWithItsBonusThenNextLevel()
  {
    // A saved levelEasy of 4 makes this level 5, shown as "05".
    this.game.preferences.putLong("levelEasy", 4L);
    StateGameMatch2 level = level(StateGameMatch2$Click.Sinlge, "rrb");
    assertEquals("05", level.getLevelLabel());
    level.track.advance(1200);
    // Clearing rr adds 20, for 1220, and leaves the b with nothing to pair with, so the level
    // moves to LastBonus.
    level.onGemTouched(new Point(0, 0));
    settle(level);
    assertEquals(StateGame$State.LastBonus, level.state);
    // the score capped at the target 1000, less scoreFor(1) for the piece left
    assertEquals(1220L + 995L, level.track.getTime());
    // The loop stops after ten updates, so a menu that never opens fails the assertions instead of
    // hanging.
    for (int i = 0; (i < 10) && (level.ui == null); i++) {
      level.update(1.0D);
    }
    assertEquals("", dump(level.board));
    assertTrue(level.ui instanceof PauseMenuUi);
    // Winning unlocks an achievement, submits 5 to the leaderboard and reports a win, in that
    // order.
    assertEquals(Arrays.asList("unlockAchievement YOUR_ACHIEVEMENT_ID_1", "submitScore YOUR_LEADERBOARD_ID 5", "reportEvent win"), this.client.calls);
    assertEquals(5L, this.game.preferences.getLong("levelEasy"));
    assertEquals(2215L, level.getBestScore());
    // This touch on the end menu starts level 6, whose duration is 1050.
    level.ui.touch(100.0F, 400.0F);
    assertEquals("06", level.getLevelLabel());
    assertEquals(1050L, level.track.getTimed().getDuration());
    assertEquals(StateGame$State.Starting, level.state);
  }
  
  @Test
  public void pauseResumesOrLeavesTheLevelUnfinished()
  {
    StateGameMatch2 level = level(StateGameMatch2$Click.Sinlge, "rr");
    level.keyDown(Input.Keys.ESCAPE);
    // ESCAPE opens the pause menu, and this touch closes it again.
    level.ui.touch(100.0F, 300.0F);
    assertNull(level.ui);
    level.keyDown(Input.Keys.ESCAPE);
    level.ui.touch(100.0F, 350.0F);
    // Two pauses yield a single pause event, and levelEasy stays 0, so no level is counted as won.
    assertEquals(Arrays.asList("reportEvent pause"), this.client.calls);
    assertEquals(0L, this.game.preferences.getLong("levelEasy"));
  }
  
  @Test
  public void scoreGrowsFasterThanTheGroupAndStarsFollowTheTarget()
  {
    StateGameMatch2 level = level(StateGameMatch2$Click.Sinlge);
    StateGame screen = level;
    // The values 0, 20 and 125 here, and 45 and 180 above, all equal 5 × n × n, so bigger groups
    // score more per piece.
    assertEquals(0, screen.scoreFor(0));
    assertEquals(20, screen.scoreFor(2));
    assertEquals(125, screen.scoreFor(5));
    level.track.advance(799);
    // Stars change at scores of 800, 1000 and 1200 on this level: 799 gives none, 800 gives one,
    // 1000 gives two and 1200 gives three.
    assertEquals(0, level.getStarRating());
    level.track.advance(1);
    assertEquals(1, level.getStarRating());
    level.track.advance(200);
    assertEquals(2, level.getStarRating());
    level.track.advance(200);
    assertEquals(3, level.getStarRating());
  }
}
