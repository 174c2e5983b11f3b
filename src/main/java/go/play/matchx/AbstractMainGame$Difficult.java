/*
 * Three difficulties, in menu order; StateMenu picks one by ordinal.
 */
package go.play.matchx;

public enum AbstractMainGame$Difficult
{
  Easy, Normal, Hard;
}
