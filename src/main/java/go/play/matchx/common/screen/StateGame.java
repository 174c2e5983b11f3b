/*
 * Runs one level through the state field. render calls update only while no face is open. update
 * ticks effects, the hint timer and the track, settles a SwappingGems move at once through
 * collectMatches, and then waits for progress to reach 1 before each phase change:
 * DisappearingGems, FallingGems, ShiftingGems, then checkEndOfLevel. The mode supplies the board,
 * track, cellSize and boardOrigin; track must be set before show, since onReset resets it.
 */
package go.play.matchx.common.screen;

import java.util.ArrayList;
import java.util.Iterator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ScreenUtils;

import go.play.matchx.AbstractMainGame;
import go.play.matchx.common.core.Board;
import go.play.matchx.common.core.Board$Fall;
import go.play.matchx.common.core.Match;
import go.play.matchx.common.core.MultipleMatch;
import go.play.matchx.common.core.Piece;
import go.play.matchx.common.core.Point;
import go.play.matchx.common.core.timeline.Track;
import go.play.matchx.helper.Assets;

/**
 * The board screen under a game mode. It turns taps into cells, runs the clear, fall and column
 * shift one after another, and draws the board with its labels and the pause or result face.
 * Nothing overridable runs before show(), so a mode sets its fields after super(...).
 */
public abstract class StateGame
  extends InputAdapter
  implements Screen
{
  /**
   * Static, so every board screen shares this one Color object; changing it changes them all.
   */
  protected static Color boardColor = new Color(0.15F, 0.15F, 0.25F, 1.0F);
  /**
   * Seconds the opening drop, each fall and each column shift take.
   */
  private static final float ANIMATION_TIME = 0.3F;
  /**
   * Public so faces such as PauseMenuUi can tell a pause from a finished level.
   */
  public StateGame$State state;
  protected AbstractMainGame game;
  protected Board$Fall fall;
  protected Board board;
  protected Track track;
  protected Vector2 boardOrigin = new Vector2();
  protected int cellSize;
  protected Point selectedPoint = new Point();
  protected Point swapPoint = new Point();
  protected MultipleMatch matches = new MultipleMatch();
  /**
   * The pieces of the last clear.
   */
  protected int matchedGemCount;
  /**
   * Seconds left before the hint shows.
   */
  protected double hintTimer;
  protected ParticleEffect explosionEffect = Assets.explosionEffect;
  /**
   * Running explosion copies; onUpdate advances each one and drops it once complete.
   */
  protected ArrayList effects = new ArrayList();
  protected I18NBundle strings = Assets.strings;
  /**
   * Null while playing. When set, render skips update, which freezes play, the hint timer and
   * effects, and every tap goes to the face.
   */
  protected ScreenUi ui;
  /**
   * From 0 to 1 through the running animation; pieces are drawn that far along their offset and
   * shiftY.
   */
  private float progress;
  private ShapeRenderer shapes;
  private Vector3 touch = new Vector3();
  
  public StateGame(AbstractMainGame game, Board$Fall fall)
  {
    this.game = game;
    this.fall = fall;
  }
  
  protected abstract Board createBoard();
  
  protected abstract void onStart();
  
  protected abstract int scoreFor(int count);
  
  public abstract boolean onGemTouched(Point point);
  
  protected abstract boolean collectMatches();
  
  protected abstract void playMatchSound();
  
  protected abstract void checkEndOfLevel();
  
  protected abstract void onFinish();
  
  protected abstract ScreenUi createUi();
  
  public abstract void backToMenu();
  
  protected abstract void drawBoard(SpriteBatch batch);
  
  protected abstract void drawSelection(SpriteBatch batch);
  
  protected abstract void drawLabels(SpriteBatch batch);
  
  protected abstract void updatePopup();
  
  protected abstract void onDispose();
  
  @Override
  public void show()
  {
    Gdx.input.setInputProcessor(this);
    restart();
  }
  
  /**
   * A new board for the level in track, dropping in from off the board.
   */
  public final void restart()
  {
    // The board is built before onReset runs, so overrides see the new board; ui is cleared so
    // Retry and Next close the result face.
    this.board = createBoard();
    onReset();
    this.ui = null;
    // Progress 0 in Starting gives the board 0.3 s of drop animation before onStart runs.
    this.progress = 0.0F;
    this.state = StateGame$State.Starting;
  }
  
  protected void onReset()
  {
    this.track.reset();
    this.effects.clear();
    // The hint shows only after 5 s of play following each restart.
    this.hintTimer = 5.0D;
  }
  
  protected void onResume() {}
  
  /**
   * Closes the pause face.
   */
  public final void closeUi()
  {
    this.ui = null;
    onResume();
  }
  
  /**
   * Leaves for the menu; a level left before its end is finished first.
   */
  public final void exitToMenu()
  {
    // update already called onFinish on TimeFinished, so the guard keeps it from running twice.
    if (this.state != StateGame$State.TimeFinished) {
      onFinish();
    }
    backToMenu();
  }
  
  public void onUpdate(double delta)
  {
    Iterator iterator = this.effects.iterator();
    while (iterator.hasNext())
    {
      ParticleEffect effect = (ParticleEffect)iterator.next();
      effect.update((float)delta);
      if (effect.isComplete()) {
        // Removed through the iterator, since removing from the list mid-loop would throw.
        iterator.remove();
      }
    }
    this.hintTimer -= delta;
    // Set on every update once the track reports anyDone; the switch acts on it as soon as
    // progress is 1.
    if (this.track.anyDone()) {
      this.state = StateGame$State.TimeFinished;
    }
  }
  
  /**
   * One step of play: a confirmed group is cleared, and each animation that has run its time hands
   * on to the next one.
   */
  protected final void update(double delta)
  {
    onUpdate(delta);
    // A swap is settled in the same update, before the animation check: matches start the clear,
    // none sends play back to Wait.
    if (this.state == StateGame$State.SwappingGems) {
      if (collectMatches())
      {
        startDisappearing();
        this.state = StateGame$State.DisappearingGems;
      }
      else
      {
        this.state = StateGame$State.Wait;
      }
    }
    // Example: a delta of 0.1 s adds a third, so a phase ends after three such updates; at 60 fps,
    // about 18 frames. min keeps it at 1 so the last draw shows pieces fully moved.
    this.progress = Math.min(1.0F, this.progress + (float)delta / ANIMATION_TIME);
    if (this.progress < 1.0F) {
      return;
    }
    switch (this.state)
    {
    case Starting: 
      // Starting is not left here, so onStart runs on every update until it sets another state.
      this.board.resetFlags();
      onStart();
      break;
    case DisappearingGems: 
      this.board.collapse();
      // Resetting progress restarts the 0.3 s animation, now for the fall.
      this.progress = 0.0F;
      this.state = StateGame$State.FallingGems;
      break;
    case FallingGems: 
      this.board.resetFlags();
      this.board.step();
      this.progress = 0.0F;
      this.state = StateGame$State.ShiftingGems;
      break;
    case ShiftingGems: 
      this.board.resetFlags();
      // As with Starting, the state is kept, so checkEndOfLevel runs on every update until it
      // changes it.
      checkEndOfLevel();
      break;
    case TimeFinished: 
      // Runs once: the face set here stops render from calling update again.
      onFinish();
      this.ui = createUi();
      break;
    default: 
      break;
    }
  }
  
  /**
   * Clears the collected matches, each piece with an explosion, and adds their score to the track.
   */
  protected final void startDisappearing()
  {
    collectMatches();
    // Summed over all matches, so groups of 3 and 2 give 5.
    this.matchedGemCount = 0;
    for (Iterator iterator = this.matches.iterator(); iterator.hasNext();)
    {
      Match match = (Match)iterator.next();
      this.matchedGemCount += match.size();
      for (Iterator points = match.iterator(); points.hasNext();)
      {
        Point point = (Point)points.next();
        // Each piece gets its own copy of the shared effect, so the bursts run and finish
        // independently.
        ParticleEffect effect = new ParticleEffect(this.explosionEffect);
        effect.setPosition(toScreenX(point.row), toScreenY(point.col));
        effect.start();
        this.effects.add(effect);
        this.board.clearPiece(point.row, point.col);
      }
      // Scored per group, so two groups of 2 add scoreFor(2) twice, not scoreFor(4).
      this.track.advance(scoreFor(match.size()));
    }
    playMatchSound();
    // Starts the 0.3 s disappearing animation, after which update moves on to FallingGems.
    this.progress = 0.0F;
  }
  
  protected final float toScreenX(int column)
  {
    // Centre of a cell: with origin 0 and cellSize 60, column 2 gives 120 + 30 = 150.
    return this.boardOrigin.x + column * this.cellSize + this.cellSize / 2.0F;
  }
  
  protected final float toScreenY(int row)
  {
    return this.boardOrigin.y + row * this.cellSize + this.cellSize / 2.0F;
  }
  
  @Override
  public boolean touchDown(int screenX, int screenY, int pointer, int button)
  {
    this.game.camera.unproject(this.touch.set(screenX, screenY, 0.0F));
    // An open face takes every tap, even one over the board.
    if (this.ui != null) {
      this.ui.touch(this.touch.x, this.touch.y);
    } else if ((this.touch.y < this.boardOrigin.y) && (this.touch.x > 400.0F)) {
      keyDown(Input.Keys.ESCAPE);
    } else if ((this.state == StateGame$State.Wait) || (this.state == StateGame$State.SelectedGem))
    {
      // floor rounds toward minus infinity, so x 10 with origin 20 and cellSize 60 gives column
      // -1, not the 0 a cast would give.
      int column = MathUtils.floor((this.touch.x - this.boardOrigin.x) / this.cellSize);
      int row = MathUtils.floor((this.touch.y - this.boardOrigin.y) / this.cellSize);
      if (this.board.getPiece(column, row) != null) {
        onGemTouched(new Point(column, row));
      }
    }
    return true;
  }
  
  /**
   * Escape or Back opens the pause face.
   */
  @Override
  public boolean keyDown(int keycode)
  {
    // No pause face over another face or after the end; the result face comes from update instead.
    if (((keycode == Input.Keys.ESCAPE) || (keycode == Input.Keys.BACK)) && (this.ui == null) && (this.state != StateGame$State.TimeFinished)) {
      this.ui = createUi();
    }
    return true;
  }
  
  @Override
  public final void render(float delta)
  {
    if (this.ui == null) {
      update(delta);
    }
    ScreenUtils.clear(0.0F, 0.0F, 0.0F, 1.0F);
    SpriteBatch batch = this.game.getBatch();
    batch.begin();
    drawBoard(batch);
    for (int column = 0; column < this.board.width; column++) {
      for (int row = 0; row < this.board.height; row++)
      {
        Piece piece = this.board.getPiece(column, row);
        // Every cell in bounds must hold a Piece object; empty cells are skipped by type, not by
        // null.
        if (!piece.isEmpty())
        {
          batch.setColor(Assets.pieceColors[piece.getType().ordinal()]);
          // Each piece is drawn at its cell plus its offsets scaled by progress, so it slides
          // across each 0.3 s phase.
          batch.draw(Assets.piece, this.boardOrigin.x + (piece.row + piece.shiftY * this.progress) * this.cellSize + 2.0F, this.boardOrigin.y + (piece.targetRow + piece.offset * this.progress) * this.cellSize + 2.0F, this.cellSize - 4, this.cellSize - 4);
        }
      }
    }
    // Searched anew each frame while the hint shows; only the first match is highlighted.
    ArrayList hint = (this.state == StateGame$State.Wait) && (this.hintTimer < 0.0D) ? this.board.findMatches() : null;
    if ((hint != null) && (!hint.isEmpty()))
    {
      batch.setColor(1.0F, 1.0F, 1.0F, 0.5F);
      for (Iterator iterator = ((Match)hint.get(0)).iterator(); iterator.hasNext();)
      {
        Point point = (Point)iterator.next();
        batch.draw(Assets.selectionTexture, this.boardOrigin.x + point.row * this.cellSize, this.boardOrigin.y + point.col * this.cellSize, this.cellSize, this.cellSize);
      }
    }
    batch.setColor(Color.WHITE);
    if (this.state == StateGame$State.SelectedGem) {
      drawSelection(batch);
    }
    for (Iterator iterator = this.effects.iterator(); iterator.hasNext();) {
      ((ParticleEffect)iterator.next()).draw(batch);
    }
    drawLabels(batch);
    Assets.valueFont.draw(batch, this.track.getTimeText(), 330.0F, 54.0F);
    // The pause mark sits in the corner that touchDown treats as Escape.
    Assets.labelFont.draw(batch, "II", 440.0F, 10.0F);
    updatePopup();
    drawBonus();
    // Drawn last so the face covers the board.
    if (this.ui != null) {
      this.ui.draw(batch);
    }
    batch.end();
  }
  
  public void drawBonus() {}
  
  /**
   * Draws a filled rectangle; the batch must be ended.
   */
  protected final void drawBoardBackground(float x, float y, float width, float height, Color color)
  {
    // Created on first use; dispose nulls it, so drawing after a hide makes a new one.
    if (this.shapes == null) {
      this.shapes = new ShapeRenderer();
    }
    // Uses the batch's camera, so rectangles share the y-down 480x800 coordinates.
    this.shapes.setProjectionMatrix(this.game.camera.combined);
    this.shapes.begin(ShapeRenderer.ShapeType.Filled);
    this.shapes.setColor(color);
    this.shapes.rect(x, y, width, height);
    this.shapes.end();
  }
  
  @Override
  public final void hide()
  {
    // Game.setScreen calls hide, so each switch away from this screen also disposes it.
    dispose();
  }
  
  @Override
  public final void dispose()
  {
    if (this.shapes != null)
    {
      this.shapes.dispose();
      this.shapes = null;
    }
    onDispose();
  }
  
  @Override
  public void resize(int width, int height) {}
  
  @Override
  public void pause() {}
  
  @Override
  public void resume() {}
}
