package go.play.matchx.common;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import go.play.matchx.AbstractMainGame;

/**
 * The points a group would give, floating over it.
 */
public final class ScorePopup
{
  private AbstractMainGame game;
  private BitmapFont font;
  private String text;
  private float x;
  private float y;
  private boolean rising;
  private float offset;
  
  public ScorePopup(AbstractMainGame game, BitmapFont font, int score, float x, float y, boolean rising)
  {
    this.game = game;
    this.font = font;
    this.text = String.valueOf(score);
    this.x = x;
    this.y = y;
    this.rising = rising;
  }
  
  /**
   * Moves the popup half a pixel up (or down when not rising) and draws it with the game's open
   * batch; after 20 px it starts over.
   */
  public final void animate()
  {
    this.offset = (this.offset + 0.5F) % 20.0F;
    this.font.draw(this.game.getBatch(), this.text, this.x, this.rising ? this.y - this.offset : this.y + this.offset);
  }
}
