/*
 * Holds the four game sounds as statics. load, called from AbstractMainGame.create, creates each
 * one from the internal file silent.wav, so all four come from one file. Each field is null until
 * then.
 */
package go.play.matchx.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public final class SoundEffects
{
  public static Sound selectSound;
  public static Sound smallMatchSound;
  public static Sound mediumMatchSound;
  public static Sound bigMatchSound;
  
  public static void load()
  {
    selectSound = Gdx.audio.newSound(Gdx.files.internal("silent.wav"));
    smallMatchSound = Gdx.audio.newSound(Gdx.files.internal("silent.wav"));
    mediumMatchSound = Gdx.audio.newSound(Gdx.files.internal("silent.wav"));
    bigMatchSound = Gdx.audio.newSound(Gdx.files.internal("silent.wav"));
  }
}
