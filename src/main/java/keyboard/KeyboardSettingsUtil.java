/*
 * Static helpers that reach the running input method through LatinIME.instance and its input root
 * view, so code outside the keyboard can open, fetch and close its boards. Each helper does
 * nothing, or returns null, when there is no running instance or root view.
 */
package keyboard;

import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.rose.gold.heart.R;

import board.BoardType;
import controller.BoardController;

/** Reaches the live keyboard's boards from anywhere. */
public final class KeyboardSettingsUtil {
    private KeyboardSettingsUtil() {
    }

    private static InputRootView root() {
        LatinIME ime = LatinIME.instance;
        // Null when the input method has no instance or no root view; every helper below checks
        // for this.
        return ime == null ? null : ime.inputRootView;
    }

    /** Split keyboards need a screen at least 600 dp wide. */
    public static boolean isSplitSupported() {
        return App.getContext().getResources().getConfiguration().screenWidthDp >= 600;
    }

    /**
     * The extra argument is not passed on; only the board type reaches the root view.
     */
    public static void openBoard(BoardType type, Object extra) {
        InputRootView root = root();
        if (root != null) {
            root.openBoard(type);
        }
    }

    public static Object getBoard(BoardType type) {
        InputRootView root = root();
        // Returns whatever the root view's boards hold for that type.
        return root == null ? null : root.boards.get(type);
    }

    public static void closeBoard(BoardType type) {
        InputRootView root = root();
        if (root != null) {
            root.closeBoard(type);
        }
    }

    /** The input board, which lays the keyboard out. */
    public static BoardController getSwitcher() {
        // The cast expects the input board to be a BoardController; a null lookup passes through
        // as null.
        return (BoardController) getBoard(BoardType.BOARD_INPUT);
    }

    public static View getKeyboardView() {
        BoardController input = getSwitcher();
        // Null whenever the input board is missing.
        return input == null ? null : input.view.findViewById(R.id.keyboard_view);
    }

    public static void showToast(int textRes) {
        Toast.makeText(App.getContext(), textRes, Toast.LENGTH_SHORT).show();
    }
}
