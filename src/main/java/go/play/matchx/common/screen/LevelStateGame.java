/*
 * Adds a difficulty to StateGame and stores the best level in preferences under "level" plus the
 * difficulty name, for example levelHard. Subclasses supply the level label, win check, star
 * rating, best score, share text and level advance. PauseMenuUi reads these to build its result
 * face.
 */
package go.play.matchx.common.screen;

import go.play.matchx.AbstractMainGame;
import go.play.matchx.AbstractMainGame$Difficult;
import go.play.matchx.common.core.Board$Fall;

/**
 * A board screen played level by level; the best level is stored per difficulty.
 */
public abstract class LevelStateGame
  extends StateGame
{
  private AbstractMainGame$Difficult difficulty;
  
  public LevelStateGame(AbstractMainGame game, AbstractMainGame$Difficult difficulty, Board$Fall fall)
  {
    super(game, fall);
    this.difficulty = difficulty;
  }
  
  protected final long getBestLevel()
  {
    // With nothing saved yet, getLong gives 0.
    return this.game.preferences.getLong("level" + this.difficulty);
  }
  
  protected final void saveBestLevel(long level)
  {
    this.game.preferences.putLong("level" + this.difficulty, level);
    // Flushed at once so the best level survives a crash or exit.
    this.game.preferences.flush();
  }
  
  public abstract long getBestScore();
  
  public abstract void nextLevel();
  
  public abstract String getLevelLabel();
  
  public abstract int getStarRating();
  
  public abstract boolean isWin();
  
  public abstract String getShareText();
}
