/*
 * Phases of a board screen; StateGame.update moves between them.
 */
package go.play.matchx.common.screen;

public enum StateGame$State
{
  Starting, Wait, SelectedGem, SwappingGems, DisappearingGems, FallingGems, ShiftingGems, LastBonus, TimeFinished;
}
