package actions;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Click actions of several screens; the kind picks the action. */
public final class ApplyClickListener implements View.OnClickListener {
    private final Object receiver;
    private final int kind;

    public ApplyClickListener(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Only kind 4 acts, and its receiver must be a one-argument callback. Every other kind
        // ignores the click.
        switch (kind) {
            case 4:
                // preview row's apply button: the row's callback, with "from apply" true
                ((Function1) receiver).invoke(Boolean.TRUE);
                break;
            default:
                break;
        }
    }
}
