package click;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** A click listener that hands the clicked view to a function. */
public final class ClickListenerAdapter implements View.OnClickListener {
    /**
     * This is a raw Function1; whatever the callback returns is ignored.
     */
    private final Function1 callback;

    public ClickListenerAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.invoke(v);
    }
}
