/*
 * Reacts to status values from live data, picked by kind. Kind 4 turns the loaded categories into
 * the home screen's tabs. Kind 5 sets the theme detail page's action label and download views from
 * a DownloadStatus. Kind 0, used by INSTANCE, and any other kind do nothing. Each case casts the
 * receiver to its screen.
 */
package statusobservers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.dataset.Category;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.rose.gold.heart.R;

import java.util.List;

import app.downloadprogress.DownloadStatus;
import app.home.KeyboardHomeFragment;
import databinding.ThemeDetailBinding;

/** Status observers of several screens; the kind picks the action. */
public final class StatusObserver implements Observer<Object> {
    /** The tryout screen's status observer, which keeps no receiver. */
    public static final StatusObserver INSTANCE = new StatusObserver(null, 0);

    private final Object receiver;
    private final int kind;

    public StatusObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 4:
                // home: the loaded categories become the tabs
                ((KeyboardHomeFragment) receiver).homePagerAdapter.setTabs((List<Category>) value);
                break;
            case 5: {
                // theme detail: the action for the pack's status
                ThemeDetailActivity activity = (ThemeDetailActivity) receiver;
                // In setup mode, or before any status has arrived, the views keep their current
                // state.
                if (activity.isSetupMode() || value == null) {
                    break;
                }
                ThemeDetailBinding binding = (ThemeDetailBinding) activity.getBinding();
                int ordinal = ((DownloadStatus) value).ordinal();
                // By declaration order, the first two DownloadStatus constants count as ready to
                // try.
                boolean tryable = ordinal == 0 || ordinal == 1;
                boolean downloading = value == DownloadStatus.DOWNLOADING || value == DownloadStatus.PENDING;
                // Try takes precedence over downloading. Any status that is neither gets the
                // download label.
                binding.tvAction.setText(tryable ? R.string.action_try : downloading ? R.string.action_downloading : R.string.action_download);
                // The download button shows only when the pack is neither tryable nor downloading,
                // and the progress bar and percentage show only while downloading.
                binding.tvDownload.setVisibility(tryable || downloading ? View.GONE : View.VISIBLE);
                binding.pbDownloadPercent.setVisibility(downloading ? View.VISIBLE : View.GONE);
                binding.tvDownloadPercent.setVisibility(downloading ? View.VISIBLE : View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
