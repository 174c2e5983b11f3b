/*
 * Two tap modes: Double makes a selected group wait for a confirming second tap.
 */
package go.play.matchx.catalog.match2;

public enum StateGameMatch2$Click
{
  Sinlge, Double;
}
