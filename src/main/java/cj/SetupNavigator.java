/*
 * Static helper that starts SetupKeyboardActivity with an intent carrying the bundle from
 * SetupBundleFactory.
 */
package cj;

import android.app.Activity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

import g2.SetupBundleFactory;

/** Opens the keyboard setup. */
public final class SetupNavigator {
    private SetupNavigator() {
    }

    public static void open(Activity activity) {
        activity.startActivity(SetupKeyboardActivity.INTENT_FACTORY.newIntent(activity, SetupBundleFactory.createBundle()));
    }
}
