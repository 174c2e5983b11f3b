/*
 * Match-2 game: createStates loads the enabled pack bar art and registers the menu as the only
 * state, which create then shows first.
 */
package go.play.matchx.catalog.match2;

import go.play.matchx.AbstractMainGame;
import go.play.services.PlayGamesClient;

public final class MainGameMatch2
  extends AbstractMainGame
{
  public MainGameMatch2(PlayGamesClient playGames)
  {
    super(playGames);
  }
  
  @Override
  protected final void createStates()
  {
    UiPackBarAssets packBar = new UiPackBarAssets(true);
    packBar.loadRegions();
    this.states.put("StateMenu", new StateMenu(this, packBar));
  }
}
