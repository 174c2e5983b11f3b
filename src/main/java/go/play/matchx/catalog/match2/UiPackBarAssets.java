/*
 * Loads two bar texture regions from the atlas into shared static fields, flipping each top to
 * bottom.
 */
package go.play.matchx.catalog.match2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import go.play.matchx.helper.AtlasScreen;

public final class UiPackBarAssets
  extends AtlasScreen
{
  public static TextureRegion uiPackBar;
  public static TextureRegion uiPackBarLocked;
  
  public UiPackBarAssets(boolean enabled)
  {
    super(enabled);
  }
  
  @Override
  public final void loadRegions()
  {
    super.loadRegions();
    uiPackBar = atlas.findRegion("uiPackBar");
    uiPackBarLocked = atlas.findRegion("uiPackBarLocked");
    // Both names must exist in the atlas: findRegion returns null for a missing one and the flip
    // would throw.
    uiPackBar.flip(false, true);
    uiPackBarLocked.flip(false, true);
  }
}
