/*
 * Calls the static GameService helpers against a client that records each call as a string, then
 * compares the recorded list with the expected one.
 */
package go.play.matchx.common.config;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import go.play.matchx.RecordingPlayGames;

public class GameServiceTest
{
  @Test
  public void onlyAnExactThresholdUnlocks()
  {
    RecordingPlayGames client = new RecordingPlayGames();
    GameService.unlockThresholdAchievements(client, 20);
    GameService.unlockThresholdAchievements(client, 21);
    // Of the values 20 and 21, only one leads to an unlock, and that unlock is recorded once.
    assertEquals(Arrays.asList("unlockAchievement YOUR_ACHIEVEMENT_ID_2"), client.calls);
  }
  
  @Test
  public void defaultLeaderboardIsTheOnlyBoardAndBoostsStep()
  {
    RecordingPlayGames client = new RecordingPlayGames();
    GameService.showDefaultLeaderboard(client);
    GameService.unlockBoostAchievement(client, GameService$AchievementBoost.MAGIC);
    // The boost achievement is stepped by one rather than unlocked outright.
    assertEquals(Arrays.asList("showLeaderboard YOUR_LEADERBOARD_ID", "incrementAchievement YOUR_ACHIEVEMENT_ID_7 1"), client.calls);
    assertEquals("default", GameService.getLeaderboardId(1));
  }
}
