package listener;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Click actions that call a function; the kind picks the action. */
public final class FunctionClickListener implements View.OnClickListener {
    /**
     * Its type depends on kind: kind 9 needs a Function1.
     */
    private final Object receiver;
    private final int kind;

    public FunctionClickListener(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any other kind ignores the click.
        switch (kind) {
            case 9:
                // preview row's keyboard: the row's callback, with "from apply" false
                ((Function1) receiver).invoke(Boolean.FALSE);
                break;
            default:
                break;
        }
    }
}
