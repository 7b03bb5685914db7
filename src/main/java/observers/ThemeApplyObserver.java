/*
 * Observer whose kind gives a value its meaning: kind 5 replaces the theme tab adapter's rows with
 * the given list, and kind 7 switches the download dialog from its progress views to its finished
 * views. The receiver has to be the screen that its kind names.
 */
package observers;

import androidx.lifecycle.Observer;

import java.util.List;

import app.downloadprogress.DownloadProgressDialogFragment;
import app.home.ThemeHomeFragment;
import databinding.DownloadProgressDialogBinding;
import util.ViewUtils;

/** Result observers of several screens; the kind picks the action. */
public final class ThemeApplyObserver implements Observer<Object> {
    private final Object receiver;
    private final int kind;

    public ThemeApplyObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 5: {
                // theme tab: the rows to show
                ThemeHomeFragment fragment = (ThemeHomeFragment) receiver;
                // The value must be a non-null list; its elements replace the current ones inside
                // the same list object the adapter holds.
                fragment.themeAdapter.items.clear();
                fragment.themeAdapter.items.addAll((List<?>) value);
                // A full refresh is sent, since the whole contents may have changed.
                fragment.themeAdapter.notifyDataSetChanged();
                break;
            }
            case 7: {
                // download dialog: the pack is in, the action to apply it shows
                DownloadProgressDialogBinding binding = (DownloadProgressDialogBinding) ((DownloadProgressDialogFragment) receiver).binding;
                // False, null or a missing binding leaves the progress views as they are.
                if (binding != null && Boolean.TRUE.equals(value)) {
                    // The loading bar, progress bar and percent text give way to the done icon and
                    // the action text.
                    ViewUtils.hide(binding.loadingBar);
                    ViewUtils.hide(binding.pbDownloadPercent);
                    ViewUtils.hide(binding.tvDownloadPercent);
                    ViewUtils.show(binding.ivDownloadComplete);
                    ViewUtils.show(binding.tvAction);
                }
                break;
            }
            default:
                break;
        }
    }
}
