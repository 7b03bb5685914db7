package app.errornotify;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Error message observers of several screens; the kind picks the action. */
public final class ErrorNotifyObserver implements Observer<Object> {
    private final Object receiver;
    private final int kind;

    public ErrorNotifyObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
            case 1:
                // DIY save screen: a failure's message (kind 1: saving, 0: loading)
                if (value != null) {
                    // Kinds 0 and 1 need a DiyThemeSaveActivity receiver, or this cast throws. A
                    // null message shows nothing.
                    Toast.makeText((DiyThemeSaveActivity) receiver, value.toString(), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
}
