package pg;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import af.ThemeManager;
import gf.KeyboardEnabledChecker;

/** Activity results of several screens; the kind picks the action. */
public final class DiyThemeSaveResultCallback implements ActivityResultCallback<ActivityResult> {
    private final Object receiver;
    /**
     * kind 1 needs a DiyThemeSaveActivity.
     */
    private final int kind;

    public DiyThemeSaveResultCallback(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result code is ignored; the system input settings decide.
        switch (kind) {
            case 1: {
                // DIY save screen: back from setup; once set up, the saved theme is applied
                DiyThemeSaveActivity activity = (DiyThemeSaveActivity) receiver;
                // Needs the keyboard enabled and selected, and a saved copy. Otherwise the screen
                // stays as it was.
                if (!KeyboardEnabledChecker.needsSetup(activity) && activity.getViewModel().savedTheme != null) {
                    ThemeManager.Holder.INSTANCE.applyTheme(activity.getViewModel().savedTheme);
                    // Set after the apply call, so observers see true only once applying was
                    // requested.
                    activity.getViewModel().applying.setValue(Boolean.TRUE);
                }
                break;
            }
            default:
                break;
        }
    }
}
