package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.bralerix.event.app.EventLogger;

/** Small helpers shared by the screens. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The parameters every screen event carries: the app's package and version. */
    public static EventLogger.EventParams createParams(Context context) {
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("package", context.getPackageName());
        // Any failure of the lookup, such as the package not being found, stores an empty version.
        // Both keys are therefore always present.
        try {
            params.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception ignored) {
            params.put("version", "");
        }
        return params;
    }

    /** Starts the launcher, ignoring a target that is not there. */
    public static void launch(ActivityResultLauncher<Intent> launcher, Intent intent) {
        // When no activity handles the intent, nothing starts and the caller is not told.
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
