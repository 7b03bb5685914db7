package app.settings.ui;

import android.view.View;

/** Tapping a clip's text hands the text to the holder, which sends it to the keyboard. */
public final class ContentClickListener implements View.OnClickListener {
    public final ClipboardListHolder.ClipAdapter adapter;
    public final String content;

    public ContentClickListener(ClipboardListHolder.ClipAdapter adapter, String content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // The text travels as the view's tag, so it must be set before the holder handles the
        // click.
        v.setTag(content);
        adapter.holder.onClick(v);
    }
}
