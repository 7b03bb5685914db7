package actions;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** Click actions of several screens; the kind picks the action. */
public final class CloseClickListener implements View.OnClickListener {
    private final Object receiver;
    private final int kind;

    public CloseClickListener(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Only kind 3 acts, and its receiver must then be a DialogFragment. Other kinds ignore the
        // click.
        switch (kind) {
            case 3:
                // redeem dialog close
                ((DialogFragment) receiver).dismiss();
                break;
            default:
                break;
        }
    }
}
