package g2;

import android.content.Context;
import android.os.Bundle;

/** The extras of the keyboard setup screen, and the count of finished setups. */
public final class SetupBundleFactory {
    private static boolean flag;

    private SetupBundleFactory() {
    }

    public static Bundle createBundle() {
        Bundle bundle = new Bundle();
        // Tells the setup screen it was opened from the keyboard.
        bundle.putString("source", "keyboard");
        return bundle;
    }

    public static int getSetupCount(Context context) {
        // 0 when no setup has been counted yet.
        return context.getSharedPreferences("setup", Context.MODE_PRIVATE).getInt("setup_count", 0);
    }

    public static void addSetup(Context context) {
        // apply() writes to disk in the background, but the new count can be read at once.
        context.getSharedPreferences("setup", Context.MODE_PRIVATE).edit()
                .putInt("setup_count", getSetupCount(context) + 1).apply();
    }

    /** Whether a tryout screen is in the foreground. */
    public static void setFlag(boolean value) {
        flag = value;
    }
}
