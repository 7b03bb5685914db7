/*
 * Holds the exit dialog's root and its two text buttons, passed in by the caller.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of exit_app_dialog_fragment. */
public final class ExitAppDialogFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView noTV;
    public final TextView okTV;

    /**
     * Both TextView arguments share a type, so their order alone decides which is noTV and which
     * is okTV.
     */
    public ExitAppDialogFragmentBinding(FrameLayout root, TextView noTV, TextView okTV) {
        this.root = root;
        this.noTV = noTV;
        this.okTV = okTV;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
