/*
 * Answers runtime-permission questions. Whether a permission must be requested depends only on the
 * running Android version (below Q, API 29), and whether it is held comes from ContextCompat's
 * self-check.
 */
package util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/** Runtime permission checks. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** Storage writes need the permission before Android 10 only. */
    public static boolean isPermissionRequired(Activity activity, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static boolean isPermissionGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
