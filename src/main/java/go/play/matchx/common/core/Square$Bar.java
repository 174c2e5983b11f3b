/*
 * Square bar kinds; stNone is the only value.
 */
package go.play.matchx.common.core;

public enum Square$Bar
{
  stNone;
}
