/*
 * Shares a clip's text through the system chooser when action is 1; any other action value makes
 * the click do nothing.
 */
package actions;

import android.content.Intent;
import android.view.View;

import app.settings.ui.ClipboardListHolder;

/** An action on a clip's text; 1 shares it. */
public final class TextClickAction implements View.OnClickListener {
    public final ClipboardListHolder.ClipAdapter adapter;
    public final String content;
    public final int action;

    public TextClickAction(ClipboardListHolder.ClipAdapter adapter, String content, int action) {
        this.adapter = adapter;
        this.content = content;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 1) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content);
            // NEW_TASK lets the chooser start even when the holder's context is not an activity.
            adapter.holder.context.startActivity(
                    Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
