/*
 * One LiveData observer class shared by several screens: the kind chooses the branch, and receiver
 * is the screen it updates, cast to the type that branch needs. Kind 2 toasts a message, 5 toggles
 * the theme tab's loading view, 8 draws the download percent, and 9 turns a failure flag into an
 * error on the pack view model plus a tip toast. Null values are ignored by kinds 2 and 8.
 */
package observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.rose.gold.heart.R;

import app.downloadprogress.DownloadProgressDialogFragment;
import app.home.ThemeHomeFragment;
import databinding.DownloadProgressDialogBinding;
import databinding.FragmentThemeHomeBinding;

/** Progress and notice observers of several screens; the kind picks the action. */
public final class DownloadProgressObserver implements Observer<Object> {
    private final Object receiver;
    private final int kind;

    public DownloadProgressObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 2:
                // DIY save screen: a notice to show
                if (value != null) {
                    // The receiver must be a Context; the value's toString is shown, so a value
                    // that is not a String still produces a toast.
                    Toast.makeText((android.content.Context) receiver, value.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 5: {
                // theme tab: the first page is loading
                FragmentThemeHomeBinding binding = (FragmentThemeHomeBinding) ((ThemeHomeFragment) receiver).binding;
                if (binding != null) {
                    // Any value other than Boolean.TRUE, null included, hides the loading view.
                    binding.statusPage.setLoadingVisible(Boolean.TRUE.equals(value));
                }
                break;
            }
            case 8: {
                // download dialog: the percent
                DownloadProgressDialogBinding binding = (DownloadProgressDialogBinding) ((DownloadProgressDialogFragment) receiver).binding;
                // Null maps to -1 so it fails the check below; for example 42 sets the bar to 42
                // and the text to 42%.
                int progress = value == null ? -1 : (Integer) value;
                // Updates are dropped while the dialog has no binding.
                if (binding != null && progress >= 0) {
                    binding.pbDownloadPercent.setProgress(progress);
                    binding.tvDownloadPercent.setText(progress + "%");
                }
                break;
            }
            case 9:
                // theme detail: the download tip; the download dialog learns of the failure
                if (Boolean.TRUE.equals(value)) {
                    ((ThemeDetailActivity) receiver).getPackViewModel().error.setValue(Boolean.TRUE);
                    Toast.makeText((ThemeDetailActivity) receiver, R.string.download_tip, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
