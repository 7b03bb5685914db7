/*
 * Tells whether a package is installed by asking the PackageManager for its info. A
 * NameNotFoundException or any runtime exception counts as not installed.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class TextHelper {
    /** Whether an app of that package is installed. */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}
