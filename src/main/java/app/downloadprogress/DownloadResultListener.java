/*
 * Handles the download dialog's fragment result by opening the tryout, labelled "dialog", when the
 * result code is "apply_theme". The request key is not checked, and any other code is ignored.
 */
package app.downloadprogress;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

/** The download dialog's answer: "apply_theme" opens the tryout of the downloaded theme. */
public final class DownloadResultListener implements FragmentResultListener {
    private final ThemeDetailActivity activity;

    public DownloadResultListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if ("apply_theme".equals(result.getString("result_code_result"))) {
            activity.openTryoutFrom("dialog");
        }
    }
}
