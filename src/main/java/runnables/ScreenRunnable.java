/*
 * Runs one of two screen actions picked by the kind number given with its receiver: kind 13 widens
 * a dialog fragment's window, kind 10 opens the DIY theme creator from the keyboard menu's card
 * holder, and any other kind does nothing. Each case casts the receiver, so its real type must
 * match the kind.
 */
package runnables;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import actions.ActionClickListener;
import app.settings.ui.ThemeCardsHolder;

/** Actions of several screens; the kind picks the action. */
public final class ScreenRunnable implements Runnable {
    private final Object receiver;
    private final int kind;

    public ScreenRunnable(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                // redeem dialog: nine tenths of the screen wide
                DialogFragment dialog = (DialogFragment) receiver;
                // The dialog, or its window, is null until the dialog is created, so the layout is
                // only changed once a window exists.
                Window window = dialog.getDialog() == null ? null : dialog.getDialog().getWindow();
                if (window != null) {
                    // Integer arithmetic, so on a 1080-pixel-wide screen the width is 1080 * 9 /
                    // 10 = 972 pixels, and the height follows the content.
                    window.setLayout(dialog.getResources().getDisplayMetrics().widthPixels * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            case 10: {
                // keyboard menu, customise card: the DIY theme creator
                ThemeCardsHolder holder = (ThemeCardsHolder) receiver;
                ThemeCardsHolder.openScreen(holder, "diy",
                        new Intent(ActionClickListener.ACTION_DIY).setPackage(holder.context.getPackageName()));
                break;
            }
            default:
                break;
        }
    }
}
