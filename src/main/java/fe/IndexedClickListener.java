package fe;

import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import g2.SetupBundleFactory;
import util.AppUtils;

/** Click actions of several screens; the kind picks the action. */
public final class IndexedClickListener implements View.OnClickListener {
    private final Object receiver;
    private final int kind;

    public IndexedClickListener(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // A kind with no case ignores the click.
        switch (kind) {
            case 8: {
                // tryout "activate": the keyboard setup, its result to the tryout
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) receiver;
                // Launched through the tryout's own launcher, so the result comes back to it. For
                // this kind the receiver must be that activity.
                AppUtils.launch(activity.activityLauncher,
                        SetupKeyboardActivity.INTENT_FACTORY.newIntent(activity, SetupBundleFactory.createBundle()));
                break;
            }
            default:
                break;
        }
    }
}
