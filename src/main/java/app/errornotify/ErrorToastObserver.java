package app.errornotify;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Error flag observers of several screens; the kind picks the action. */
public final class ErrorToastObserver implements Observer<Object> {
    private final Object receiver;
    private final int kind;

    public ErrorToastObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
            case 1:
                // DIY save screen: a failure flag (kind 1: saving, 0: loading) shows the error
                if (Boolean.TRUE.equals(value)) {
                    // Only a true flag toasts; false or null stays silent. Kind 1 shows the server
                    // text, kind 0 the network text, and the receiver must be a
                    // DiyThemeSaveActivity.
                    Toast.makeText((DiyThemeSaveActivity) receiver, kind == 1 ? com.ikeyboard.theme.rose.gold.heart.R.string.server_error_text
                            : com.ikeyboard.theme.rose.gold.heart.R.string.connection_error_network, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
