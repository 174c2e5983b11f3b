/*
 * Desktop start: opens a 480x800 window, matching the game camera, and runs Match-2 with a
 * PlayGamesStandIn as its Play Games client.
 */
package go.play.matchx.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import go.play.matchx.catalog.match2.MainGameMatch2;
import go.play.services.PlayGamesStandIn;

public final class DesktopLauncher
{
  public static void main(String[] args)
  {
    Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
    config.setTitle("Match-2");
    config.setWindowedMode(480, 800);
    new Lwjgl3Application(new MainGameMatch2(new PlayGamesStandIn()), config);
  }
}
