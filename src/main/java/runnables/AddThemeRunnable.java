package runnables;

import app.settings.ui.ThemeCardsHolder;

/** Actions of several screens; the kind picks the action. */
public final class AddThemeRunnable implements Runnable {
    private final Object receiver;
    private final int kind;

    public AddThemeRunnable(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 4 acts, and its receiver must be a ThemeCardsHolder or the cast throws. Other
        // kinds do nothing.
        switch (kind) {
            case 4:
                // keyboard menu, add card of my themes: the home screen, to get themes
                ThemeCardsHolder.openHome((ThemeCardsHolder) receiver, "add");
                break;
            default:
                break;
        }
    }
}
