/*
 * load must run after the app starts and before any screen draws, and AbstractMainGame.create
 * calls it; until then every field but pieceColors and the empty explosionEffect is null. Fonts
 * are built flipped to suit the y-down camera. selectionTexture serves as the piece image, the
 * tinted overlays and the spark sprite.
 */
package go.play.matchx.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;

/**
 * Fonts, art and texts shared by the screens. The art is one blank image, tinted where drawn.
 */
public final class Assets
{
  public static BitmapFont labelFont;
  public static BitmapFont valueFont;
  public static BitmapFont bonusFont;
  /**
   * Drawn tinted for the pause panel, the hint and the selection.
   */
  public static Texture selectionTexture;
  public static TextureRegion piece;
  /**
   * Indexed by Piece$Type ordinal, from sqEmpty to sqYellow.
   */
  public static Color[] pieceColors = { Color.CLEAR, Color.RED, Color.ORANGE, Color.BLUE, Color.PURPLE, Color.GREEN, Color.WHITE, Color.CYAN, Color.YELLOW };
  /**
   * Holds no emitter until load, so a copy of it shows nothing.
   */
  public static ParticleEffect explosionEffect = new ParticleEffect();
  public static I18NBundle strings;
  
  public static void load()
  {
    // Flipped glyphs, so text reads upright under the y-down camera.
    labelFont = new BitmapFont(true);
    valueFont = new BitmapFont(true);
    valueFont.setColor(Color.YELLOW);
    bonusFont = new BitmapFont(true);
    // Twice the default size, for menu rows.
    bonusFont.getData().setScale(2.0F);
    selectionTexture = new Texture("blank.png");
    piece = new TextureRegion(selectionTexture);
    // Looks up the internal bundle files with the base name strings.
    strings = I18NBundle.createBundle(Gdx.files.internal("strings"));
    // a burst of ten fading sparks
    ParticleEmitter emitter = new ParticleEmitter();
    emitter.setMinParticleCount(10);
    emitter.setMaxParticleCount(10);
    emitter.setSprites(new Array(new Sprite[] { new Sprite(selectionTexture) }));
    // Emits for 100 ms, and each spark lives up to 400 ms.
    emitter.getDuration().setLow(100.0F);
    emitter.getLife().setHigh(400.0F);
    // Sparks are up to 8 px wide.
    emitter.getXScale().setHigh(8.0F);
    emitter.getVelocity().setActive(true);
    // Sparks fly out at 60 to 160 units per second in any direction from 0 to 360 degrees.
    emitter.getVelocity().setHigh(60.0F, 160.0F);
    emitter.getAngle().setActive(true);
    emitter.getAngle().setHigh(0.0F, 360.0F);
    emitter.getTransparency().setHigh(1.0F);
    // Opacity falls from 1 to 0 over each spark's life.
    emitter.getTransparency().setScaling(new float[] { 1.0F, 0.0F });
    emitter.getTransparency().setTimeline(new float[] { 0.0F, 1.0F });
    // Added to the shared prototype, so copies made after load carry the burst.
    explosionEffect.getEmitters().add(emitter);
  }
}
