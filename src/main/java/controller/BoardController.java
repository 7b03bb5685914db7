package controller;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ikeyboard.theme.rose.gold.heart.R;

import keyboard.KeyboardSettingsUtil;
import settings.SettingsService;

/** One open board and its view; on the input board, the keyboard view's layout. */
public final class BoardController {
    public final View view;

    public BoardController(View view) {
        this.view = view;
    }

    public void showNormalLayout() {
        setKeyboardWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Narrows the keyboard to four fifths of the screen, at the end side. */
    public void showOneHandLayout() {
        // Integer math: a width of 1080 gives 864 pixels.
        setKeyboardWidth(view.getResources().getDisplayMetrics().widthPixels * 4 / 5);
    }

    private void setKeyboardWidth(int width) {
        View keyboard = view.findViewById(R.id.keyboard_view);
        // The cast requires keyboard_view to sit in a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) keyboard.getLayoutParams();
        params.width = width;
        // END is set in both layouts; at full width it makes no visible difference.
        params.gravity = Gravity.END;
        keyboard.setLayoutParams(params);
    }

    /** Lays the keyboard out again from the settings: in split mode its halves stand apart. */
    public void reloadKeyboard() {
        // Split is used only when the setting is on and the keyboard supports it.
        boolean split = SettingsService.INSTANCE.isSplitMode() && KeyboardSettingsUtil.isSplitSupported();
        view.findViewById(R.id.split_gap).setVisibility(split ? View.VISIBLE : View.GONE);
    }
}
