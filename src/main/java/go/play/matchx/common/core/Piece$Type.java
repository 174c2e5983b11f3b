/*
 * Piece kinds; ordinals 0 to 8 index Assets.pieceColors.
 */
package go.play.matchx.common.core;

public enum Piece$Type
{
  sqEmpty, sqRed, sqOrange, sqBlue, sqPurple, sqGreen, sqWhite, sqCyan, sqYellow, sqFixed1, sqFixed2, sqFixed3, sqFixedLockerHolder;
}
