/*
 * Enum holding one leaderboard constant, HighStar.
 */
package go.play.matchx.common.config;

public enum GameService$Leaderboard
{
  HighStar;
}
