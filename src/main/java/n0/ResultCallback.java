/*
 * Handles an activity result by kind, fixed at construction together with the object it acts on.
 * Kind 1 expects a TryoutKeyboardActivity as receiver: when the setup screen returns, it rechecks
 * the system settings and, only if the keyboard is both enabled and selected, hides the preview
 * frame and the activate text. The result object itself is not read, and any other kind does
 * nothing.
 */
package n0;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import gf.KeyboardEnabledChecker;
import qf.ActivityTryoutKeyboardBinding;

/** Activity results of several screens; the kind picks the action. */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    /**
     * Its type must match the kind; a wrong pairing fails with a ClassCastException when the
     * result arrives.
     */
    private final Object receiver;
    private final int kind;

    public ResultCallback(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 1: {
                // tryout: back from the keyboard setup; once set up, the activation offer goes
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) receiver;
                if (KeyboardEnabledChecker.isKeyboardEnabled(activity)) {
                    ActivityTryoutKeyboardBinding binding = (ActivityTryoutKeyboardBinding) activity.getBinding();
                    binding.flPreview.setVisibility(View.GONE);
                    binding.tvActivate.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }
}
