package observers;

import androidx.lifecycle.Observer;

import app.downloadprogress.DownloadProgressDialogFragment;
import app.home.ThemeHomeFragment;
import databinding.FragmentThemeHomeBinding;

/** Error observers of several screens; the kind picks the action. */
public final class ErrorObserver implements Observer<Object> {
    private final Object receiver;
    /**
     * kind 6 needs a ThemeHomeFragment and kind 8 a DownloadProgressDialogFragment.
     */
    private final int kind;

    public ErrorObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 6: {
                // theme tab: the status page shows the error (with retry) while there is one
                FragmentThemeHomeBinding binding = (FragmentThemeHomeBinding) ((ThemeHomeFragment) receiver).binding;
                // null once the fragment's view is destroyed.
                if (binding != null) {
                    // Any non-null value, even false, shows the error, so clearing it takes null.
                    binding.statusPage.setErrorVisible(value != null);
                }
                break;
            }
            // false or null leaves the dialog open.
            case 8:
                // download dialog: the download failed, the dialog closes (the page shows the tip)
                if (Boolean.TRUE.equals(value)) {
                    ((DownloadProgressDialogFragment) receiver).dismiss();
                }
                break;
            default:
                break;
        }
    }
}
