/*
 * Piece boost kinds; stNone is the only value.
 */
package go.play.matchx.common.core;

public enum Piece$Boost
{
  stNone;
}
