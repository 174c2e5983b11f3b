package go.play.matchx;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;

import go.play.matchx.common.core.Board;
import go.play.matchx.common.core.Piece;
import go.play.matchx.common.core.Piece$Type;

/**
 * Test helpers: a headless libGDX, boards written as rows of letters (r o b p g, '.' empty, from
 * row 0 down).
 */
public final class TestBoards
{
  private static final String LETTERS = ".robpg";
  
  public static void startHeadless()
  {
    if (Gdx.app == null) {
      new HeadlessApplication(new ApplicationAdapter() {});
    }
  }
  
  public static void fill(Board board, String... rows)
  {
    for (int column = 0; column < board.width; column++) {
      for (int row = 0; row < board.height; row++)
      {
        char letter = (row < rows.length) && (column < rows[row].length()) ? rows[row].charAt(column) : '.';
        board.getPieces()[column][row] = new Piece(Piece$Type.values()[LETTERS.indexOf(letter)]);
      }
    }
  }
  
  /**
   * The rows as fill takes them, with trailing empty cells and rows left off.
   */
  public static String dump(Board board)
  {
    String res = "";
    for (int row = 0; row < board.height; row++)
    {
      String line = "";
      for (int column = 0; column < board.width; column++) {
        line += LETTERS.charAt(board.getPiece(column, row).getType().ordinal());
      }
      res += line.replaceAll("\\.+$", "") + "/";
    }
    return res.replaceAll("/+$", "");
  }
}
