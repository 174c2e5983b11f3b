package go.play.matchx;

import java.util.HashMap;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import go.play.matchx.helper.Assets;
import go.play.matchx.helper.SoundEffects;
import go.play.services.PlayGamesClient;

/**
 * The game: loads the shared assets, keeps the states by name and shows "StateMenu" first. All
 * drawing goes through one batch on a y-down 480x800 camera.
 */
public abstract class AbstractMainGame
  extends Game
{
  public boolean soundEnabled;
  public PlayGamesClient playGames;
  public Preferences preferences;
  public OrthographicCamera camera = new OrthographicCamera();
  protected HashMap states = new HashMap();
  private SpriteBatch batch;
  
  public AbstractMainGame(PlayGamesClient playGames)
  {
    this.playGames = playGames;
  }
  
  @Override
  public void create()
  {
    this.preferences = Gdx.app.getPreferences("matchx");
    this.soundEnabled = this.preferences.getBoolean("sound", true);
    this.camera.setToOrtho(true, 480.0F, 800.0F);
    this.batch = new SpriteBatch();
    this.batch.setProjectionMatrix(this.camera.combined);
    Assets.load();
    SoundEffects.load();
    createStates();
    setState("StateMenu");
  }
  
  /**
   * Loads the catalog's own assets and puts its states in states, "StateMenu" among them.
   */
  protected abstract void createStates();
  
  public SpriteBatch getBatch()
  {
    return this.batch;
  }
  
  public void setState(String name)
  {
    setScreen((Screen) this.states.get(name));
  }
}
