package app.downloadprogress;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import gf.KeyboardEnabledChecker;

/** Back from the keyboard setup: once the keyboard is set up, the tryout opens. */
public final class SetupResultCallback implements ActivityResultCallback<ActivityResult> {
    private final ThemeDetailActivity activity;

    public SetupResultCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result code is not read; only whether the keyboard still needs setup decides. If it
        // does, nothing happens.
        if (!KeyboardEnabledChecker.needsSetup(activity)) {
            activity.openTryout();
        }
    }
}
