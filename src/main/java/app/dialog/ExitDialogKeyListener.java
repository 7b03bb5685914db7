package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

/** A dialog's back key (exit and redeem dialogs): closes the dialog and stays in the app. */
public final class ExitDialogKeyListener implements DialogInterface.OnKeyListener {
    private final DialogFragment dialog;

    public ExitDialogKeyListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Every back event is consumed, but the dialog closes only on key up, so one press closes
        // it once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
        }
        return true;
    }
}
