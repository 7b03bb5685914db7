package tasks;

import app.settings.ui.ClipboardListHolder;

/** A step run after a row is laid out; 4 closes the row, which a recycled view may keep open. */
public final class DeferredAction implements Runnable {
    public final ClipboardListHolder.ClipViewHolder holder;
    public final int action;

    public DeferredAction(ClipboardListHolder.ClipViewHolder holder, int action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void run() {
        // Any action other than 4 does nothing. Resetting to 0 without animation snaps the content
        // back over the buttons.
        if (action == 4) {
            holder.getContentView().setTranslationX(0);
        }
    }
}
