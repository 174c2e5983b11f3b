/*
 * Sends leaderboard and achievement calls to a PlayGamesClient, looking up IDs in static tables
 * whose rows pair an ID with a number stored as text. The column is picked by a
 * GameService$Achievement ordinal. Lookups past a table's end fall back to "default" or make no
 * call.
 */
package go.play.matchx.common.config;

import go.play.services.PlayGamesClient;

public final class GameService
{
  private static String[] leaderboardIds = { "YOUR_LEADERBOARD_ID" };
  private static String[][] achievementThresholds = { { "YOUR_ACHIEVEMENT_ID_1", "5" }, { "YOUR_ACHIEVEMENT_ID_2", "20" }, { "YOUR_ACHIEVEMENT_ID_3", "40" }, { "YOUR_ACHIEVEMENT_ID_4", "60" }, { "YOUR_ACHIEVEMENT_ID_5", "90" } };
  private static String[][] boostAchievements = { { "YOUR_ACHIEVEMENT_ID_6", "10" }, { "YOUR_ACHIEVEMENT_ID_7", "10" }, { "YOUR_ACHIEVEMENT_ID_8", "10" } };
  private static String[][] starAchievements = new String[0][];
  
  public static String getLeaderboardId(int index)
  {
    // An index past the table gives "default", which showLeaderboard turns into the single board
    // or the full list.
    return leaderboardIds.length > index ? leaderboardIds[index] : "default";
  }
  
  public static void showDefaultLeaderboard(PlayGamesClient client)
  {
    showLeaderboard(client, "default");
  }
  
  public static void unlockThresholdAchievements(PlayGamesClient client, int value)
  {
    for (String[] entry : achievementThresholds) {
      // The value is compared as text with each row's TARGET column, so it must match exactly; 21
      // unlocks nothing unless some row holds "21".
      if (String.valueOf(value).equals(entry[GameService$Achievement.TARGET.ordinal()])) {
        client.unlockAchievement(entry[GameService$Achievement.ID.ordinal()]);
      }
    }
  }
  
  public static void unlockBoostAchievement(PlayGamesClient client, GameService$AchievementBoost boost)
  {
    // A boost beyond the table makes no call; each call adds one step.
    if (boostAchievements.length > boost.ordinal())
    {
      String id = boostAchievements[boost.ordinal()][GameService$Achievement.ID.ordinal()];
      client.incrementAchievement(id, 1);
    }
  }
  
  public static void showLeaderboard(PlayGamesClient client, String leaderboardId)
  {
    // "default" means the high star board when it is the only one, otherwise all boards
    while ("default".equals(leaderboardId)) {
      if (leaderboardIds.length != 1)
      {
        client.showLeaderboards();
        return;
      }
      leaderboardId = leaderboardIds[GameService$Leaderboard.HighStar.ordinal()];
    }
    client.showLeaderboard(leaderboardId);
  }
  
  public static void showAchievements(PlayGamesClient client)
  {
    client.showAchievements();
  }
  
  public static void unlockStarAchievements(PlayGamesClient client, int steps)
  {
    // Every row gets steps increments, so a 3-star finish adds 3 to each; the declared table has
    // no rows, so no call is made.
    for (String[] entry : starAchievements)
    {
      String id = entry[GameService$Achievement.ID.ordinal()];
      client.incrementAchievement(id, steps);
    }
  }
}
