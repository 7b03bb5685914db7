package layout;

import controller.BoardController;
import keyboard.KeyboardSettingsUtil;

/** Applies changed keyboard layout settings to the open keyboard. */
public final class KeyboardRefresher {
    private KeyboardRefresher() {
    }

    /**
     * Does nothing when no input board is open.
     */
    public static void refresh() {
        BoardController input = KeyboardSettingsUtil.getSwitcher();
        if (input != null) {
            input.reloadKeyboard();
        }
    }
}
