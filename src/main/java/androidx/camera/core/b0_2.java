package androidx.camera.core;

import app.settings.ui.ThemeCardsHolder;

/** Actions of several screens (the app's own class); the kind picks the action. */
public final class b0_2 implements Runnable {
    private final Object receiver;
    private final int kind;

    public b0_2(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                // keyboard menu, "more" after ten DIY themes: the home screen's themes
                ThemeCardsHolder.openHome((ThemeCardsHolder) receiver, "diy_more");
                break;
            default:
                break;
        }
    }
}
