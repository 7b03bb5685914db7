/*
 * Connects an opacity seek bar to a ThemeEditorListener and forwards hide-keyboard taps to the
 * same listener. Every progress change is reported to the listener as the opacity, with no
 * scaling. The bar's range is set to 0 to 255. A cover view is made clickable over the bar area,
 * and applyEnabledColor tints the thumb with the enabled color and removes that cover.
 */
package app.theme.custom;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ikeyboard.theme.rose.gold.heart.R;

public final class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public SeekBar opacitySeekBar;
    public View hideKeyboardButton;
    public View coverView;
    public BackgroundEditPanel.ThemeEditorListener listener;
    public View rootView;

    public OpacitySeekBarListener(View view, BackgroundEditPanel.ThemeEditorListener listener) {
        this.rootView = view;
        this.listener = listener;
        opacitySeekBar = view.findViewById(R.id.seek_bar_opacity);
        ((ImageView) view.findViewById(R.id.seek_bar_opacity_icon)).setOnClickListener(this);
        hideKeyboardButton = view.findViewById(R.id.seek_bar_opacity_hide_keyboard);
        // Because progress is passed on unchanged, this maximum caps the opacity: progress 128 is
        // reported as 128.
        opacitySeekBar.setMax(255);
        hideKeyboardButton.setOnClickListener(this);
        coverView = view.findViewById(R.id.seek_bar_opacity_cover);
        // The cover gets this listener, but onClick does nothing for it; only applyEnabledColor
        // removes it.
        coverView.setOnClickListener(this);
    }

    public final int getOpacity() {
        return opacitySeekBar.getProgress();
    }

    public final void hide() {
        rootView.setVisibility(View.GONE);
    }

    public final void applyEnabledColor() {
        int color = rootView.getResources().getColor(R.color.opacity_seek_bar_color_enable);
        Drawable thumb = opacitySeekBar.getThumb();
        if (thumb != null) {
            // SRC_ATOP tints only the thumb's opaque pixels, keeping its shape.
            thumb.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        coverView.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.seek_bar_opacity_hide_keyboard) {
            if (listener == null) {
                return;
            }
            listener.hideKeyboard();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            // This fires on every change, including programmatic setProgress calls, since fromUser
            // is not checked.
            listener.onOpacityChanged(getOpacity());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        getOpacity();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
