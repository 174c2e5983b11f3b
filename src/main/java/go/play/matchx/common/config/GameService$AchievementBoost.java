/*
 * Enum of three boost constants for achievements: STAR, MAGIC, SWAP.
 */
package go.play.matchx.common.config;

public enum GameService$AchievementBoost
{
  STAR, MAGIC, SWAP;
}
