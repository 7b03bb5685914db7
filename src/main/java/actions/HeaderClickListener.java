package actions;

import android.app.Activity;
import android.view.View;

/** Click actions of several screens; the kind picks the action. */
public final class HeaderClickListener implements View.OnClickListener {
    private final Object receiver;
    private final int kind;

    public HeaderClickListener(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The receiver's type follows the kind: a wallpaper PreviewViewHolder for 6, an Activity
        // for 10. Any other kind does nothing.
        switch (kind) {
            case 6:
                // wallpaper page header: Apply / Unlock
                ((app.wallpaper2.PreviewViewHolder) receiver).action.invoke();
                break;
            case 10:
                // theme detail close button
                ((Activity) receiver).finish();
                break;
            default:
                break;
        }
    }
}
