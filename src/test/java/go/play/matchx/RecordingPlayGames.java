/*
 * Records each Play Games call as one string, the method name then its arguments separated by
 * spaces, for example "submitScore HighStar 120". A test can then check the order and arguments of
 * the calls; nothing else happens.
 */
package go.play.matchx;

import java.util.ArrayList;

import go.play.services.PlayGamesClient;

/**
 * A Play Games client that records its calls.
 */
public final class RecordingPlayGames
  implements PlayGamesClient
{
  /**
   * Public, so tests read it directly; calls are kept in the order they were made.
   */
  public ArrayList calls = new ArrayList();
  
  public void unlockAchievement(String id) { this.calls.add("unlockAchievement " + id); }
  
  public void incrementAchievement(String id, int steps) { this.calls.add("incrementAchievement " + id + " " + steps); }
  
  public void showLeaderboards() { this.calls.add("showLeaderboards"); }
  
  public void showLeaderboard(String id) { this.calls.add("showLeaderboard " + id); }
  
  public void showAchievements() { this.calls.add("showAchievements"); }
  
  public void submitScore(String id, long score) { this.calls.add("submitScore " + id + " " + score); }
  
  public void reportEvent(String event) { this.calls.add("reportEvent " + event); }
}
