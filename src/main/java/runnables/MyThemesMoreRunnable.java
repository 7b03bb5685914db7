package runnables;

import app.settings.ui.ThemeCardsHolder;

/** Actions of several screens; the kind picks the action. */
public final class MyThemesMoreRunnable implements Runnable {
    private final Object receiver;
    private final int kind;

    public MyThemesMoreRunnable(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 7 acts, and its receiver must be a ThemeCardsHolder or the cast throws. Other
        // kinds do nothing.
        switch (kind) {
            case 7:
                // keyboard menu, "more" after ten of my themes: the home screen's themes
                ThemeCardsHolder.openHome((ThemeCardsHolder) receiver, "my_more");
                break;
            default:
                break;
        }
    }
}
