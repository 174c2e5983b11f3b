package go.play.services;

/**
 * The Play Games calls the game makes; the platform start hands in the client.
 */
public interface PlayGamesClient
{
  void unlockAchievement(String id);
  
  void incrementAchievement(String id, int steps);
  
  void showLeaderboards();
  
  void showLeaderboard(String id);
  
  void showAchievements();
  
  void submitScore(String id, long score);
  
  void reportEvent(String event);
}
