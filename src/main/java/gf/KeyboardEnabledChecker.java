package gf;

import android.content.Context;
import android.provider.Settings;

/** Whether this app's keyboard is enabled in the system and selected as the current one. */
public final class KeyboardEnabledChecker {
    private KeyboardEnabledChecker() {
    }

    public static boolean isKeyboardEnabled(Context context) {
        // The trailing slash means "com.a/" never matches an input method of "com.ab/".
        String pkg = context.getPackageName() + "/";
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
        String selected = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // An unset setting reads as null and gives false. The package must appear in the enabled
        // list and lead the selected id.
        return enabled != null && enabled.contains(pkg) && selected != null && selected.startsWith(pkg);
    }

    /** True while the keyboard setup still has a step to do. */
    public static boolean needsSetup(Context context) {
        // Setup is needed unless the keyboard is both enabled and selected.
        return !isKeyboardEnabled(context);
    }
}
