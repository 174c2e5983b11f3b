/*
 * Draws the menu rows and maps the row of each tap to an action. Difficulty rows build a new
 * StateGameMatch2 from the current click mode and fall. The toggle rows flip fields in this
 * screen, and the sound toggle is also saved to preferences. The last two rows hand the Play Games
 * client to GameService.
 */
package go.play.matchx.catalog.match2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ScreenUtils;

import go.play.matchx.AbstractMainGame;
import go.play.matchx.AbstractMainGame$Difficult;
import go.play.matchx.common.config.GameService;
import go.play.matchx.common.core.Board$Fall;
import go.play.matchx.helper.Assets;
import go.play.matchx.helper.AtlasScreen;

/**
 * The Match-2 menu: the pack bar as its title, then text rows 60 px apart. The first three start a
 * level; the next three toggle the click mode, the fall direction and sound.
 */
public final class StateMenu
  extends InputAdapter
  implements Screen
{
  private AbstractMainGame game;
  private AtlasScreen packBar;
  /**
   * Click mode and fall live only in this menu and go to each new game; unlike sound they are not
   * saved.
   */
  private StateGameMatch2$Click click = StateGameMatch2$Click.Sinlge;
  private Board$Fall fall = Board$Fall.Down;
  /**
   * Reused for every tap to unproject into camera coordinates.
   */
  private Vector3 touch = new Vector3();
  
  public StateMenu(AbstractMainGame game, AtlasScreen packBar)
  {
    this.game = game;
    this.packBar = packBar;
  }
  
  private String[] rows()
  {
    // The order must match the row numbers touchDown tests, 0 to 7.
    return new String[] { "Easy", "Normal", "Hard", "Click: " + (this.click == StateGameMatch2$Click.Double ? "Double" : "Single"), "Fall: " + this.fall, "Sound: " + (this.game.soundEnabled ? "On" : "Off"), "Leaderboard", "Achievements" };
  }
  
  @Override
  public final void show()
  {
    Gdx.input.setInputProcessor(this);
  }
  
  @Override
  public final void render(float delta)
  {
    ScreenUtils.clear(0.0F, 0.0F, 0.0F, 1.0F);
    SpriteBatch batch = this.game.getBatch();
    batch.begin();
    batch.setColor(0.2F, 0.4F, 0.8F, 1.0F);
    // A disabled pack bar is drawn with its locked art.
    batch.draw(this.packBar.enabled ? UiPackBarAssets.uiPackBar : UiPackBarAssets.uiPackBarLocked, 40.0F, 40.0F, 400.0F, 80.0F);
    batch.setColor(Color.WHITE);
    Assets.bonusFont.draw(batch, "Match-2", 160.0F, 65.0F);
    String[] rows = rows();
    for (int i = 0; i < rows.length; i++) {
      // Row i is drawn from y 180 + 60i; touchDown's band for it starts 10 px higher, at 170 +
      // 60i.
      Assets.bonusFont.draw(batch, rows[i], 80.0F, 180.0F + i * 60.0F);
    }
    batch.end();
  }
  
  @Override
  public final boolean touchDown(int screenX, int screenY, int pointer, int button)
  {
    // Turns window pixels into the y-down 480x800 camera space the rows are drawn in.
    this.game.camera.unproject(this.touch.set(screenX, screenY, 0.0F));
    // Example: a tap at y 300 gives (300 - 170) / 60 = 2.17, row 2, Hard. Taps above y 170 give
    // negative rows and do nothing.
    int row = MathUtils.floor((this.touch.y - 170.0F) / 60.0F);
    if ((row >= 0) && (row < 3)) {
      // Each start builds a new game screen, with the difficulty chosen by ordinal: 0 Easy, 1
      // Normal, 2 Hard.
      this.game.setScreen(new StateGameMatch2(this.game, AbstractMainGame$Difficult.values()[row], this.click, this.fall));
    } else if (row == 3) {
      // Flips between the two click constants, keeping the Sinlge spelling.
      this.click = this.click == StateGameMatch2$Click.Double ? StateGameMatch2$Click.Sinlge : StateGameMatch2$Click.Double;
    } else if (row == 4) {
      this.fall = this.fall == Board$Fall.Down ? Board$Fall.Up : Board$Fall.Down;
    } else if (row == 5)
    {
      // Flushed at once, so create reads the choice back on the next start; it defaults to on.
      this.game.soundEnabled = !this.game.soundEnabled;
      this.game.preferences.putBoolean("sound", this.game.soundEnabled);
      this.game.preferences.flush();
    }
    else if (row == 6) {
      GameService.showDefaultLeaderboard(this.game.playGames);
    } else if (row == 7) {
      GameService.showAchievements(this.game.playGames);
    }
    // Every tap is consumed, even one that hits no row.
    return true;
  }
  
  @Override
  public final void resize(int width, int height) {}
  
  @Override
  public final void pause() {}
  
  @Override
  public final void resume() {}
  
  @Override
  public final void hide() {}
  
  @Override
  public final void dispose() {}
}
