/*
 * Turns a blur seek bar into blur values for a ThemeEditorListener and forwards hide-keyboard taps
 * to the same listener. Progress maps to blur as 1 + progress/4, so progress 20 gives 6.0. A drag
 * start records the current value and logs a slide event. During the drag, a change is reported as
 * non-final only when it drifts more than 2 from the last reported value. Releasing the bar
 * reports the final value.
 */
package app.theme.custom;

import android.view.View;
import android.widget.SeekBar;

import com.ikeyboard.theme.rose.gold.heart.R;

import com.bralerix.event.app.EventLogger;

public final class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public SeekBar blurSeekBar;
    public BackgroundEditPanel.ThemeEditorListener listener;
    public View rootView;
    /**
     * Holds the last blur value sent to the listener, or the value at drag start; the in-drag
     * threshold is measured against it.
     */
    public float progress;
    public View blurIcon;
    public View hideKeyboardButton;

    public BlurSeekBarListener(View view, BackgroundEditPanel.ThemeEditorListener listener) {
        this.rootView = view;
        this.listener = listener;
        blurSeekBar = view.findViewById(R.id.seek_bar_blur);
        blurIcon = view.findViewById(R.id.seek_bar_blur_icon);
        // The icon is given this listener, but onClick only acts on the hide-keyboard button, so
        // icon taps do nothing.
        blurIcon.setOnClickListener(this);
        hideKeyboardButton = view.findViewById(R.id.seek_bar_blur_hide_keyboard);
        hideKeyboardButton.setOnClickListener(this);
    }

    // Maps the seek bar progress to a blur value starting at 1.
    public final float getBlurValue() {
        // Dividing by 4.0f keeps the fraction: progress 5 yields 2.25, not 2.
        return 1.0f + blurSeekBar.getProgress() / 4.0f;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.seek_bar_blur_hide_keyboard) {
            if (listener == null) {
                return;
            }
            listener.hideKeyboard();
        }
    }

    // While dragging, only report once the value moved by more than 2.
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float blurValue = getBlurValue();
        // Example: a drag starts at progress 8 (value 3.0). Progress 16 (value 5.0) differs by
        // exactly 2 and is not reported. Progress 17 (5.25) is reported, and 5.25 becomes the new
        // baseline.
        if (Math.abs(this.progress - blurValue) > 2.0f && listener != null) {
            this.progress = getBlurValue();
            listener.onBlurChanged(this.progress, false);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.progress = getBlurValue();
        seekBar.getContext();
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("type", "blur");
        EventLogger.logEvent("custom_background", "slide", "show", params);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.listener != null) {
            this.progress = this.getBlurValue();
            // The true flag marks the end-of-drag value, unlike the throttled in-drag updates,
            // which pass false.
            this.listener.onBlurChanged(this.progress, true);
        }

    }
}
