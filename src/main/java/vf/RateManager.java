/*
 * Reads the "rate" preferences to decide whether the rate prompt may be offered. It shows the
 * prompt as an AlertDialog whose OK button opens the app's store page through a market: link.
 */
package vf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.ikeyboard.theme.rose.gold.heart.R;

/** The rate-us prompt, offered until the user has been asked once. */
public class RateManager {
    public static final String KEY_RATE = "com.kikatech.theme.shared.preference.key.RATE";
    public final SharedPreferences preferences;

    public RateManager(Context context) {
        preferences = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
    }

    public boolean isRateAvailable() {
        // The prompt stays available until KEY_RATE is stored as true; a missing key reads as
        // false.
        return !preferences.getBoolean(KEY_RATE, false);
    }

    public void showRateDialog(Activity activity, Object listener) {
        new AlertDialog.Builder(activity).setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_ok, (d, w) -> {
                    try {
                        // When no app handles the market: link, the ActivityNotFoundException is
                        // swallowed and the dialog simply closes on the button press.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException ignored) {
                    }
                })
                .setNegativeButton(R.string.rate_later, null).show();
    }
}
