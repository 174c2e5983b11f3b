/*
 * Enum of two achievement constants, ID and TARGET.
 */
package go.play.matchx.common.config;

public enum GameService$Achievement
{
  ID, TARGET;
}
