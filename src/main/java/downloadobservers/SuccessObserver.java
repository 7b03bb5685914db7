package downloadobservers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ThemeDetailBinding;

/** Success observers of several screens; the kind picks the action. */
public final class SuccessObserver implements Observer<Object> {
    private final Object receiver;
    private final int kind;

    public SuccessObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 9: {
                // theme detail: the pack is downloaded, the progress gives way to the done mark
                ThemeDetailActivity activity = (ThemeDetailActivity) receiver;
                // Only Boolean.TRUE counts. Null or false hides the mark and leaves the progress
                // views alone.
                boolean done = Boolean.TRUE.equals(value);
                ((ThemeDetailBinding) activity.getBinding()).ivDownloadComplete.setVisibility(done ? View.VISIBLE : View.GONE);
                if (done) {
                    // The progress is hidden before themeApplied is set, so its observers run with
                    // the progress already gone.
                    activity.hideDownloadProgress();
                    activity.getPackViewModel().themeApplied.setValue(Boolean.TRUE);
                }
                break;
            }
            default:
                break;
        }
    }
}
