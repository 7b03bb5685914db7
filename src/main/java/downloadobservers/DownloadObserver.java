/*
 * Reacts to LiveData values for the screen chosen by kind; only kind 7 does anything, treating the
 * value as a theme detail download percent. It shows the percent bar and text on the activity's
 * binding and passes the value on to the pack view model's download progress.
 */
package downloadobservers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ThemeDetailBinding;

/** Download observers of several screens; the kind picks the action. */
public final class DownloadObserver implements Observer<Object> {
    private final Object receiver;
    private final int kind;

    public DownloadObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 7: {
                // theme detail: the download's percent
                int progress = value == null ? -1 : (Integer) value;
                // Null and negative values are ignored, leaving the widgets as they were.
                if (progress < 0) {
                    break;
                }
                ThemeDetailBinding binding = (ThemeDetailBinding) ((ThemeDetailActivity) receiver).getBinding();
                binding.pbDownloadPercent.setVisibility(View.VISIBLE);
                binding.pbDownloadPercent.setProgress(progress);
                binding.tvDownloadPercent.setVisibility(View.VISIBLE);
                // The text is the number plus a percent sign, e.g. 42 becomes "42%".
                binding.tvDownloadPercent.setText(progress + "%");
                ((ThemeDetailActivity) receiver).getPackViewModel().downloadProgress.setValue(progress);
                break;
            }
            default:
                break;
        }
    }
}
