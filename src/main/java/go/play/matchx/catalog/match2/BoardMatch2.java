/*
 * Match-2 board on top of Board: it fills itself at random when built and finds same-colour groups
 * by a recursive flood fill. Every group of two or more cells counts as a match. StateGame calls
 * collapse after a clear and step after the fall, so each phase moves the pieces in two stages.
 */
package go.play.matchx.catalog.match2;

import java.util.ArrayList;

import go.play.matchx.common.core.Board;
import go.play.matchx.common.core.Board$Fall;
import go.play.matchx.common.core.Match;
import go.play.matchx.common.core.MultipleMatch;
import go.play.matchx.common.core.Piece;
import go.play.matchx.common.core.Piece$Type;
import go.play.matchx.common.core.Point;

/**
 * Match-2 board: a group is every piece of one colour reached through its four neighbours.
 */
public final class BoardMatch2
  extends Board
{
  public BoardMatch2(int width, int height, Board$Fall fall)
  {
    super(width, height, fall);
    // The board is full as soon as it is built, so a test fill only overwrites random pieces.
    fillRandom();
  }
  
  /**
   * The group holding the piece at the cell: one point for a lone piece, none for an empty or
   * outside cell.
   */
  public final Match findGroup(int column, int row)
  {
    Match group = new Match();
    Piece piece = getPiece(column, row);
    if ((piece != null) && (!piece.isEmpty())) {
      addToGroup(group, piece.getType(), column, row);
    }
    return group;
  }
  
  private void addToGroup(Match group, Piece$Type type, int column, int row)
  {
    Piece piece = getPiece(column, row);
    Point point = new Point(column, row);
    // A null piece, another type or an already-added point ends this branch; the contains check is
    // what keeps the walk from bouncing between neighbours forever.
    if ((piece == null) || (!piece.isType(type)) || (group.contains(point))) {
      return;
    }
    group.add(point);
    addToGroup(group, type, column + 1, row);
    addToGroup(group, type, column - 1, row);
    addToGroup(group, type, column, row + 1);
    addToGroup(group, type, column, row - 1);
  }
  
  @Override
  public final ArrayList findMatches()
  {
    MultipleMatch matches = new MultipleMatch();
    for (int column = 0; column < this.width; column++) {
      for (int row = 0; row < this.height; row++) {
        // Cells already in a found group are skipped, so each group is reported once and is not
        // flood-filled again from its other cells.
        if (!matches.containsPoint(new Point(column, row)))
        {
          Match group = findGroup(column, row);
          // A lone piece yields a one-point group, which is not a match.
          if (group.size() > 1) {
            matches.add(group);
          }
        }
      }
    }
    return matches;
  }
  
  @Override
  public final void collapse()
  {
    applyGravity();
    movePieces();
  }
  
  @Override
  public final void step()
  {
    collapseEmptyColumns();
    shiftPieces();
  }
}
