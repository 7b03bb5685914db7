/*
 * Wires the hide-keyboard button of an effect panel to a ThemeEditorListener and starts the panel
 * hidden. Taps on that button ask the listener to hide the keyboard; with no listener, the tap is
 * ignored.
 */
package app.theme.custom;

import android.view.View;

import com.ikeyboard.theme.rose.gold.heart.R;

public final class EffectHideKeyboardListener implements View.OnClickListener {
    public View rootView;
    public BackgroundEditPanel.ThemeEditorListener listener;

    public EffectHideKeyboardListener(View view, BackgroundEditPanel.ThemeEditorListener listener) {
        this.rootView = view;
        view.findViewById(R.id.button_effect_hide_keyboard).setOnClickListener(this);
        this.listener = listener;
        // The panel starts hidden.
        hide();
    }

    public final void hide() {
        // GONE removes the panel from layout as well as hiding it, so it takes no space.
        rootView.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.button_effect_hide_keyboard) {
            if (listener == null) {
                return;
            }
            listener.hideKeyboard();
        }
    }
}
