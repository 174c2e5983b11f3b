package go.play.matchx.common.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A face drawn over a board screen; while one is shown it takes every tap.
 */
public abstract class ScreenUi
{
  public abstract void draw(SpriteBatch batch);
  
  public abstract void touch(float x, float y);
}
