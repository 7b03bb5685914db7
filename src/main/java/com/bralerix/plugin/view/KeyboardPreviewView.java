package com.bralerix.plugin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.rose.gold.heart.R;

import af.Theme;
import af.ThemeManager;

/**
 * Shows the keyboard of a theme, found by its package among the ThemeManager's themes; the
 * app's own keyboard picture when none is found. Hidden while paused.
 */
public class KeyboardPreviewView extends AppCompatImageView {
    /**
     * Empty, not null, until set is called.
     */
    public String packageName = "";

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void set(String packageName) {
        this.packageName = packageName;
        refresh();
    }

    public void refresh() {
        Theme theme = ThemeManager.Holder.INSTANCE.findTheme(getContext(), packageName);
        // The bundled picture is used when no theme matches or the theme has no "keyboard_preview"
        // drawable.
        Drawable preview = theme == null ? null : theme.getPreviewDrawable("keyboard_preview");
        if (preview != null) {
            setImageDrawable(preview);
        } else {
            setImageResource(R.drawable.keyboard_preview);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Each show looks the theme up again, so a change among ThemeManager's themes appears on
        // resume.
        refresh();
    }

    public void hide() {
        // INVISIBLE, not GONE, so the view keeps its space while paused.
        setVisibility(View.INVISIBLE);
    }

    public void resume() {
        show();
    }

    public void pause() {
        hide();
    }
}
