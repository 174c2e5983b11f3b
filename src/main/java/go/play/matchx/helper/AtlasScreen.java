package go.play.matchx.helper;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Art of one screen, looked up in the game's atlas. enabled tells whether the screen is open.
 */
public abstract class AtlasScreen
{
  public final boolean enabled;
  protected TextureAtlas atlas;
  
  public AtlasScreen(boolean enabled)
  {
    this.enabled = enabled;
  }
  
  public void loadRegions()
  {
    this.atlas = new TextureAtlas("matchx.atlas");
  }
}
