/*
 * Builds its rows anew from the level's state on every draw and tap, so the same object turns from
 * the pause face into the result face once the state is TimeFinished. Taps are matched by row
 * text, not by index, so the two layouts share one handler.
 */
package go.play.matchx.common.screen.newui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import go.play.matchx.common.screen.LevelStateGame;
import go.play.matchx.common.screen.ScreenUi;
import go.play.matchx.common.screen.StateGame$State;
import go.play.matchx.helper.Assets;

/**
 * The pause face while a level runs, and its result face once it has finished: a panel of text
 * rows, 50 px apart, some of which act when tapped.
 */
public final class PauseMenuUi
  extends ScreenUi
{
  private LevelStateGame level;
  /**
   * Fixed when the face is made; later score changes are not shown.
   */
  private long score;
  
  public PauseMenuUi(LevelStateGame level, long score)
  {
    this.level = level;
    this.score = score;
  }
  
  private String[] rows()
  {
    if (this.level.state != StateGame$State.TimeFinished) {
      return new String[] { "Paused", "Score: " + this.score, "Resume", "Menu" };
    }
    // The button row reads Next after a win and Retry after a loss, which picks the action in
    // touch.
    return new String[] { "Level " + this.level.getLevelLabel() + (this.level.isWin() ? " won" : " lost"), "Score: " + this.score, "Stars: " + this.level.getStarRating() + "/3", "Best: " + this.level.getBestScore(), this.level.isWin() ? "Next" : "Retry", "Menu", "Share" };
  }
  
  @Override
  public final void draw(SpriteBatch batch)
  {
    batch.setColor(0.0F, 0.0F, 0.0F, 0.8F);
    batch.draw(Assets.selectionTexture, 40.0F, 170.0F, 400.0F, 380.0F);
    batch.setColor(Color.WHITE);
    String[] rows = rows();
    for (int i = 0; i < rows.length; i++) {
      Assets.bonusFont.draw(batch, rows[i], 80.0F, 200.0F + i * 50.0F);
    }
  }
  
  @Override
  public final void touch(float x, float y)
  {
    String[] rows = rows();
    // The band for row i starts 10 px above its text. Example: y 290 gives (290 - 190) / 50 = 2,
    // which is Resume on the pause face.
    int i = MathUtils.floor((y - 190.0F) / 50.0F);
    // Taps outside the rows become "", which matches no action.
    String row = (i >= 0) && (i < rows.length) ? rows[i] : "";
    if (row.equals("Resume")) {
      this.level.closeUi();
    } else if (row.equals("Menu")) {
      this.level.exitToMenu();
    } else if (row.equals("Next")) {
      // The level is advanced first, so restart builds the board for the next one.
      this.level.nextLevel();
      this.level.restart();
    } else if (row.equals("Retry")) {
      this.level.restart();
    } else if (row.equals("Share")) {
      Gdx.app.getClipboard().setContents(this.level.getShareText());
    }
  }
}
