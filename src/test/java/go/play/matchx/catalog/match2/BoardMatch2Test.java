/*
 * Checks the match-2 board on its own, without a game screen: which same-coloured neighbours form
 * a group, which groups count as matches, and how collapse and then step move pieces in the fall
 * direction and close empty columns. Boards are filled from row strings in which "." is an empty
 * cell, and dump joins the rows with "/".
 */
package go.play.matchx.catalog.match2;

import static go.play.matchx.TestBoards.dump;
import static go.play.matchx.TestBoards.fill;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import go.play.matchx.TestBoards;
import go.play.matchx.common.core.Board$Fall;
import go.play.matchx.common.core.Match;

public class BoardMatch2Test
{
  @BeforeClass
  public static void headless()
  {
    TestBoards.startHeadless();
  }
  
  @Test
  public void groupsAreSameColourNeighbours()
  {
    BoardMatch2 board = new BoardMatch2(4, 3, Board$Fall.Down);
    fill(board, "rrb", "rbb", "g.r");
    // Coordinates are (column, row), so (1,0) is the middle r of "rrb", joined by (0,0) and (0,1).
    Match red = board.findGroup(1, 0);
    assertEquals(3, red.size());
    assertEquals(3, board.findGroup(2, 0).size());
    assertEquals(1, board.findGroup(0, 2).size());
    assertEquals(1, board.findGroup(2, 2).size());
    // An empty cell and a column past the width of 4 both give an empty group.
    assertEquals(0, board.findGroup(1, 2).size());
    assertEquals(0, board.findGroup(4, 0).size());
    // Only the red and blue groups of three count, and the lone g and r are not matches.
    assertEquals(2, board.findMatches().size());
  }
  
  @Test
  public void piecesFallDownThenColumnsCloseUp()
  {
    BoardMatch2 board = new BoardMatch2(3, 3, Board$Fall.Down);
    fill(board, "r.b", "", "..o");
    board.collapse();
    // In column 0 the r drops from row 0 to row 2, and in column 2 the b drops from row 0 to row
    // 1, onto the o.
    assertEquals("/..b/r.o", dump(board));
    // drawn from targetRow over offset rows
    assertEquals(0, board.getPiece(0, 2).targetRow);
    assertEquals(2, board.getPiece(0, 2).offset);
    board.resetFlags();
    // Column 1 is empty, so step moves the b and o one column left into it, and the piece now at
    // (1,1) holds 2 in row and -1 in shiftY.
    board.step();
    assertEquals("/.b/ro", dump(board));
    assertEquals(2, board.getPiece(1, 1).row);
    assertEquals(-1, board.getPiece(1, 1).shiftY);
  }
  
  @Test
  public void piecesFallUp()
  {
    BoardMatch2 board = new BoardMatch2(3, 3, Board$Fall.Up);
    fill(board, "..o", "", "r.b");
    board.collapse();
    // With Up the pieces move toward row 0, so the r rises two rows and its offset is negative.
    assertEquals("r.o/..b", dump(board));
    assertEquals(-2, board.getPiece(0, 0).offset);
    board.resetFlags();
    board.step();
    assertEquals("ro/.b", dump(board));
  }
}
