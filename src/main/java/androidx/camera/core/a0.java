package androidx.camera.core;

import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/** Work run after a layout pass; the kind picks it. */
public final class a0 implements Runnable {
    private final Object receiver;
    private final int kind;

    public a0(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                // redeem dialog: nine tenths of the screen wide
                DialogFragment dialog = (DialogFragment) receiver;
                Window window = dialog.getDialog() == null ? null : dialog.getDialog().getWindow();
                if (window != null) {
                    window.setLayout(dialog.getResources().getDisplayMetrics().widthPixels * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            default:
                break;
        }
    }
}
