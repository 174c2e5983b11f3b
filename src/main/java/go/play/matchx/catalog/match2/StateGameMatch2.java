/*
 * Runs a tap-to-clear level mode: a tap finds the connected group under it through
 * BoardMatch2.findGroup. Groups of two or more are taken either at once or after a second tap on
 * the same group, depending on the click mode. The level starts at the stored best plus one, and
 * nextLevel builds a Track whose target grows with the level along a per-difficulty curve. When no
 * matches are left, checkEndOfLevel pays a bonus and switches to LastBonus, where onUpdate removes
 * leftover pieces one at a time before setting TimeFinished. onFinish then stores the best level
 * and best score in preferences and reports to the game services.
 */
package go.play.matchx.catalog.match2;

import java.util.Iterator;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import go.play.matchx.AbstractMainGame;
import go.play.matchx.AbstractMainGame$Difficult;
import go.play.matchx.common.ScorePopup;
import go.play.matchx.common.config.GameService;
import go.play.matchx.common.config.GameService$AchievementBoost;
import go.play.matchx.common.config.GameService$Leaderboard;
import go.play.matchx.common.core.Board;
import go.play.matchx.common.core.Board$Fall;
import go.play.matchx.common.core.Match;
import go.play.matchx.common.core.MultipleMatch;
import go.play.matchx.common.core.Point;
import go.play.matchx.common.core.Triple;
import go.play.matchx.common.core.goal.limit.TimeLimit;
import go.play.matchx.common.core.goal.target.Pulse;
import go.play.matchx.common.core.timeline.Track;
import go.play.matchx.common.screen.LevelStateGame;
import go.play.matchx.common.screen.ScreenUi;
import go.play.matchx.common.screen.StateGame$State;
import go.play.matchx.common.screen.newui.PauseMenuUi;
import go.play.matchx.helper.Assets;
import go.play.matchx.helper.SoundEffects;

public final class StateGameMatch2
  extends LevelStateGame
{
  /**
   * Group found by the latest tap; drawSelection, collectMatches and the confirm check all read
   * it, so it must be set before those run.
   */
  protected Match lastMatch;
  /**
   * Score preview for the selected group, placed at the group's middle cell; null when the tap hit
   * a lone piece.
   */
  private ScorePopup popup;
  private StateGameMatch2$Click clickMode;
  private AbstractMainGame$Difficult difficulty;
  private String levelLabel;
  private String progressText;
  private String bonusText;
  private int level;
  /**
   * Per-difficulty target curve: first is the level-1 target, second the step per level, third the
   * cap.
   */
  private Triple levelCurve;
  /**
   * Counts down only during LastBonus; starting at 1, it keeps that phase alive for at least a
   * second even if the board is already empty.
   */
  private double bonusTimer = 1.0D;
  /**
   * Wait before the next leftover piece is removed in LastBonus; a negative value means remove one
   * now.
   */
  private double bonusDelay = -1.0D;
  
  public StateGameMatch2(AbstractMainGame game, AbstractMainGame$Difficult difficulty, StateGameMatch2$Click click, Board$Fall fall)
  {
    super(game, difficulty, fall);
    this.clickMode = click;
    this.difficulty = difficulty;
    switch (difficulty)
    {
    case Easy: 
      this.level = (int) getBestLevel();
      this.levelCurve = new Triple(800, 50, 3800);
      break;
    case Normal: 
      this.level = (int) getBestLevel();
      this.levelCurve = new Triple(600, 40, 1500);
      break;
    default: 
      this.level = (int) getBestLevel();
      this.levelCurve = new Triple(400, 30, 1000);
    }
    // Every branch starts from the stored best level and nextLevel adds one, so a player whose
    // best is 4 plays level 5.
    nextLevel();
  }
  
  private void playSelectSound()
  {
    if (this.game.soundEnabled) {
      SoundEffects.selectSound.play();
    }
  }
  
  @Override
  protected final int scoreFor(int count)
  {
    // Points grow faster than group size: 2 pieces give 20, 4 give (10+10)*4 = 80, 6 give 30*6 =
    // 180; a single piece gives 5 and none gives 0, which the end-of-level penalty relies on.
    return (10 + (count - 2) * 5) * count;
  }
  
  @Override
  protected final void onReset()
  {
    super.onReset();
    // The bonus timer is rearmed so a replayed level again gets its full LastBonus phase.
    this.bonusTimer = 1.0D;
    this.progressText = (this.track.getTimed().getTime() + "/" + this.track.getTimed().getDuration());
  }
  
  @Override
  public final void onUpdate(double delta)
  {
    super.onUpdate(delta);
    if (this.state == StateGame$State.LastBonus)
    {
      // Only one piece is removed per expired delay, so with a 0.1 delay ten leftovers take about
      // a second to clear.
      if (this.bonusDelay < 0.0D)
      {
        // clear one remaining piece per step
        boolean cleared = false;
        // Scans column by column from the origin; the first non-empty cell found is the one
        // removed, and both loops stop right after it.
        for (int column = 0; column < this.board.width; column++) {
          for (int row = 0; row < this.board.height; row++)
          {
            if (!this.board.getPiece(column, row).isEmpty())
            {
              ParticleEffect effect = new ParticleEffect(this.explosionEffect);
              effect.setPosition(toScreenX(column), toScreenY(row));
              effect.start();
              this.effects.add(effect);
              this.board.clearPiece(column, row);
              if (this.game.soundEnabled) {
                SoundEffects.smallMatchSound.play();
              }
              cleared = true;
              // 0.1F widens to double; the next removal waits until delta has used this up.
              this.bonusDelay = 0.1F;
              
              break;
            }
          }
          if (cleared) {
            break;
          }
        }
        // Leaving LastBonus needs both an empty board and the one-second timer spent, whichever
        // comes last.
        if ((!cleared) && (this.bonusTimer < 0.0D)) {
          this.state = StateGame$State.TimeFinished;
        }
      }
      else
      {
        this.bonusDelay -= delta;
      }
      this.bonusTimer -= delta;
    }
  }
  
  @Override
  protected final void drawBoard(SpriteBatch batch)
  {
    // The batch is ended around drawBoardBackground and begun again after, so the caller still
    // holds a begun batch.
    batch.end();
    drawBoardBackground(this.boardOrigin.x, this.boardOrigin.y, this.board.width * this.cellSize, this.board.height * this.cellSize, boardColor);
    batch.begin();
  }
  
  @Override
  public final boolean onGemTouched(Point point)
  {
    if (this.state == StateGame$State.Wait)
    {
      // In Wait a tap only selects; the point is kept in selectedPoint for a later confirm.
      this.selectedPoint.row = point.row;
      this.selectedPoint.col = point.col;
      this.lastMatch = ((BoardMatch2)this.board).findGroup(point.row, point.col);
      if (this.lastMatch.size() > 1)
      {
        playSelectSound();
        this.hintTimer = 5.0D;
        // The popup's x comes from the middle's row and its y from its col, the same mapping
        // drawSelection uses; 5 pixels are added to place the text inside the cell.
        this.popup = new ScorePopup(this.game, Assets.valueFont, scoreFor(this.lastMatch.size()), this.boardOrigin.x + this.lastMatch.getMiddle().row * this.cellSize + 5.0F, this.boardOrigin.y + this.lastMatch.getMiddle().col * this.cellSize + 5.0F, true);
        // Double mode stops at SelectedGem and waits for a second tap; Single mode starts removing
        // the group straight away.
        if (this.clickMode == StateGameMatch2$Click.Double)
        {
          this.state = StateGame$State.SelectedGem;
        }
        else
        {
          startDisappearing();
          this.state = StateGame$State.DisappearingGems;
        }
      }
      else
      {
        // A lone piece gives no popup and leaves the state at Wait.
        this.popup = null;
      }
    }
    else if (this.state == StateGame$State.SelectedGem) {
      // A tap outside the selected group moves the selection there without changing state; a tap
      // inside it confirms.
      if (!this.lastMatch.contains(point))
      {
        this.selectedPoint.row = point.row;
        this.selectedPoint.col = point.col;
        this.lastMatch = ((BoardMatch2)this.board).findGroup(point.row, point.col);
        if (this.lastMatch.size() > 1)
        {
          playSelectSound();
          this.hintTimer = 5.0D;
          this.popup = new ScorePopup(this.game, Assets.valueFont, scoreFor(this.lastMatch.size()), this.boardOrigin.x + this.lastMatch.getMiddle().row * this.cellSize + 5.0F, this.boardOrigin.y + this.lastMatch.getMiddle().col * this.cellSize + 5.0F, true);
        }
        else
        {
          this.popup = null;
        }
      }
      else
      {
        // The confirmed point is copied to swapPoint and the state moves to SwappingGems;
        // collectMatches supplies lastMatch as the only match.
        this.swapPoint.row = this.selectedPoint.row;
        this.swapPoint.col = this.selectedPoint.col;
        this.state = StateGame$State.SwappingGems;
        // At most one boost is incremented per confirm, chosen by the largest tier reached: a
        // 10-piece group counts toward MAGIC only.
        if (this.lastMatch.size() >= 12) {
          GameService.unlockBoostAchievement(this.game.playGames, GameService$AchievementBoost.SWAP);
        } else if (this.lastMatch.size() >= 9) {
          GameService.unlockBoostAchievement(this.game.playGames, GameService$AchievementBoost.MAGIC);
        } else if (this.lastMatch.size() >= 6) {
          GameService.unlockBoostAchievement(this.game.playGames, GameService$AchievementBoost.STAR);
        }
      }
    }
    // Every touch is reported as handled, whatever the state.
    return true;
  }
  
  @Override
  protected final void onStart()
  {
    this.state = StateGame$State.Wait;
  }
  
  @Override
  protected final void drawLabels(SpriteBatch batch)
  {
    // Fixed screen positions: target progress on the right, level number on the left.
    Assets.labelFont.draw(batch, this.strings.get("Target"), 164.0F, 10.0F);
    Assets.valueFont.draw(batch, this.progressText, 168.0F, 54.0F);
    Assets.labelFont.draw(batch, this.strings.get("Level"), 14.0F, 10.0F);
    Assets.valueFont.draw(batch, this.levelLabel, 18.0F, 54.0F);
  }
  
  @Override
  protected final Board createBoard()
  {
    // Boards with more cells get smaller cells: 56 cells at 65 px, 80 at 58 px, 99 at 52 px; any
    // difficulty other than Easy and Normal uses the last setting.
    switch (this.difficulty)
    {
    case Easy: 
      this.boardOrigin.x = 8.0F;
      this.boardOrigin.y = 129.0F;
      this.cellSize = 58;
      return new BoardMatch2(8, 10, this.fall);
    case Normal: 
      // Normal assigns a new Vector2 instead of writing the existing one's fields, so another
      // reference to the old vector would not see this origin.
      this.boardOrigin = new Vector2(13.0F, 159.0F);
      this.cellSize = 65;
      return new BoardMatch2(7, 8, this.fall);
    }
    this.boardOrigin.x = 6.0F;
    this.boardOrigin.y = 133.0F;
    this.cellSize = 52;
    return new BoardMatch2(9, 11, this.fall);
  }
  
  @Override
  protected final void drawSelection(SpriteBatch batch)
  {
    // Draws the selection texture over every cell of lastMatch, x from row and y from col; the
    // tint is set to opaque white before and after each draw so later draws are untinted.
    Iterator iterator = this.lastMatch.iterator();
    while (iterator.hasNext())
    {
      Point point = (Point)iterator.next();
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      batch.draw(Assets.selectionTexture, this.boardOrigin.x + point.row * this.cellSize, this.boardOrigin.y + point.col * this.cellSize, this.cellSize, this.cellSize);
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
  }
  
  @Override
  protected final ScreenUi createUi()
  {
    return new PauseMenuUi(this, this.track.getTimed().getTime());
  }
  
  @Override
  public final void backToMenu()
  {
    this.game.setState("StateMenu");
  }
  
  @Override
  protected final void onFinish()
  {
    // The best level, threshold achievements and leaderboard change only on a completed level that
    // beats the stored best; star achievements and the level's best score on any finished level.
    // The event is reported either way.
    if ((this.track.allDone()) && (this.level > getBestLevel()))
    {
      super.saveBestLevel(this.level);
      GameService.unlockThresholdAchievements(this.game.playGames, this.level);
      this.game.playGames.submitScore(GameService.getLeaderboardId(GameService$Leaderboard.HighStar.ordinal()), this.level);
    }
    if (this.state == StateGame$State.TimeFinished)
    {
      GameService.unlockStarAchievements(this.game.playGames, getStarRating());
      if (this.track.getTime() > getBestScore())
      {
        // Key is "score" plus the level, e.g. "score7", the same key getBestScore reads; flush
        // writes it out at once.
        this.game.preferences.putLong("score" + this.level, this.track.getTime());
        this.game.preferences.flush();
      }
    }
    // allDone selects win; anything else is reported as pause.
    this.game.playGames.reportEvent(this.track.allDone() ? "win" : "pause");
  }
  
  @Override
  protected final void checkEndOfLevel()
  {
    // getDuration() serves as the target here, as in getStarRating.
    if (this.board.findMatches().isEmpty())
    {
      this.state = StateGame$State.LastBonus;
      // Counts the pieces still on the board once, before onUpdate starts removing them.
      int remaining = 0;
      for (int column = 0; column < this.board.width; column++) {
        for (int row = 0; row < this.board.height; row++)
        {
          if (!this.board.getPiece(column, row).isEmpty()) {
            remaining++;
          }
        }
      }
      long score = this.track.getTime();
      // The bonus is the score capped at the target: with target 800, score 950 and 3 leftovers,
      // 800 - scoreFor(3) = 800 - 45 = 755; a cleared board keeps the full 800.
      int bonus = (int)(score > this.track.getTimed().getDuration() ? this.track.getTimed().getDuration() : score);
      
      // pieces left on the board are taken off the bonus
      bonus -= scoreFor(remaining);
      // Many leftovers can push the penalty past the cap, so the bonus floors at 0 and never takes
      // score away.
      if (bonus < 0) {
        bonus = 0;
      }
      // The bonus is passed to track.advance once, when LastBonus begins; onUpdate adds nothing
      // more.
      this.track.advance(bonus);
      this.progressText = (this.track.getTimed().getTime() + "/" + this.track.getTimed().getDuration());
      this.bonusText = ("Bonus: " + bonus + "\r\nRemain: " + remaining);
    }
    else
    {
      // Matches remain, so play resumes with a refreshed progress line.
      this.state = StateGame$State.Wait;
      this.progressText = (this.track.getTimed().getTime() + "/" + this.track.getTimed().getDuration());
    }
  }
  
  @Override
  protected final void onResume()
  {
    super.onResume();
    this.progressText = (this.track.getTimed().getTime() + "/" + this.track.getTimed().getDuration());
  }
  
  @Override
  public final long getBestScore()
  {
    return this.game.preferences.getLong("score" + this.level);
  }
  
  @Override
  public final void nextLevel()
  {
    // Increments before building the label, so the first call from the constructor lands on best +
    // 1.
    this.level += 1;
    if (this.level < 10) {
      // Pads to two digits: level 7 shows as 07, level 12 as 12.
      this.levelLabel = ("0" + this.level);
    } else {
      this.levelLabel = ("" + this.level);
    }
    // the target grows by a fixed step per level, up to a cap
    int target = (this.level - 1) * this.levelCurve.second + this.levelCurve.first;
    // Easy: level 1 gives 0*50+800 = 800, and level 61 reaches the 3800 cap, where every later
    // level stays; Normal caps at 1500 from level 24 (23*40+600 = 1520).
    Pulse pulse = new Pulse(target > this.levelCurve.third ? this.levelCurve.third : target);
    TimeLimit timeLimit = new TimeLimit(-1L);
    // A fresh Track replaces the previous one, so progress from the last level is not carried
    // over.
    this.track = new Track(pulse, timeLimit);
    this.progressText = (this.track.getTimed().getTime() + "/" + this.track.getTimed().getDuration());
  }
  
  @Override
  public final String getLevelLabel()
  {
    return this.levelLabel;
  }
  
  @Override
  public final int getStarRating()
  {
    int stars = 0;
    long score = this.track.getTime();
    long target = this.track.getTimed().getDuration();
    // Thresholds are multiples of the target: with target 800, 3 stars from 1200, 2 from 960, 1
    // from 800, else 0; the long score is compared with float products.
    if (score >= target * 1.5F) {
      stars = 3;
    } else if (score >= target * 1.2F) {
      stars = 2;
    } else if (score >= target) {
      stars = 1;
    }
    return stars;
  }
  
  @Override
  public final boolean isWin()
  {
    return this.track.allDone();
  }
  
  @Override
  protected final void onDispose() {}
  
  @Override
  protected final void updatePopup()
  {
    // The popup only animates while a group waits for its confirm tap, so Single mode never
    // animates it here.
    if ((this.state == StateGame$State.SelectedGem) && (this.popup != null)) {
      this.popup.animate();
    }
  }
  
  @Override
  protected final void playMatchSound()
  {
    if (this.game.soundEnabled)
    {
      // Needs at least one entry in matches; a first match under 6 pieces picks the small sound,
      // otherwise matchedGemCount chooses medium (under 9) or big.
      if (((Match)this.matches.get(0)).size() < 6) {
        SoundEffects.smallMatchSound.play();
      } else if (this.matchedGemCount < 9) {
        SoundEffects.mediumMatchSound.play();
      } else {
        SoundEffects.bigMatchSound.play();
      }
    }
  }
  
  @Override
  protected final boolean collectMatches()
  {
    // Rebuilds the list with lastMatch as its only entry, and only when it has two or more pieces,
    // so a lone piece is never removed.
    this.matches = new MultipleMatch();
    if (this.lastMatch.size() > 1) {
      this.matches.add(this.lastMatch);
    }
    return !this.matches.isEmpty();
  }
  
  @Override
  public final String getShareText()
  {
    return "Amazing! I reach level " + this.level + ".\r";
  }
  
  @Override
  public final void drawBonus()
  {
    super.drawBonus();
    // The bonus and remaining count from checkEndOfLevel show only while LastBonus lasts.
    if (this.state == StateGame$State.LastBonus)
    {
      SpriteBatch batch = this.game.getBatch();
      Assets.bonusFont.draw(batch, this.bonusText, 160.0F, 300.0F);
    }
  }
}
