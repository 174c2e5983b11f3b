package go.play.services;

/**
 * Stand-in for the Google Play Games client, which needs a signed-in Android device: it only
 * prints each call with its arguments.
 */
public final class PlayGamesStandIn
  implements PlayGamesClient
{
  public final void unlockAchievement(String id)
  {
    System.out.println("PlayGames unlockAchievement " + id);
  }
  
  public final void incrementAchievement(String id, int steps)
  {
    System.out.println("PlayGames incrementAchievement " + id + " " + steps);
  }
  
  public final void showLeaderboards()
  {
    System.out.println("PlayGames showLeaderboards");
  }
  
  public final void showLeaderboard(String id)
  {
    System.out.println("PlayGames showLeaderboard " + id);
  }
  
  public final void showAchievements()
  {
    System.out.println("PlayGames showAchievements");
  }
  
  public final void submitScore(String id, long score)
  {
    System.out.println("PlayGames submitScore " + id + " " + score);
  }
  
  public final void reportEvent(String event)
  {
    System.out.println("PlayGames reportEvent " + event);
  }
}
