package app.home;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import gf.KeyboardEnabledChecker;

/** Back from the keyboard setup: once the keyboard is set up, the tryout opens. */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    private final KeyboardHomeFragment fragment;

    public ActivityResultHandler(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result can arrive after the fragment is detached; isAdded guards requireContext,
        // which would throw then. The result code is ignored, and only the setup check counts.
        if (fragment.isAdded() && !KeyboardEnabledChecker.needsSetup(fragment.requireContext())) {
            fragment.openTryoutKeyboard();
        }
    }
}
