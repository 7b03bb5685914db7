/*
 * Inflates sound_content_activity and keeps its progress bar, progress text and completed view,
 * found by id in the constructor. Besides getRoot it offers two setters that forward values to the
 * bar and the text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.rose.gold.heart.R;

/** Views of sound_content_activity; progress and its text are set as values. */
public final class SoundContentBinding implements ViewBinding {
    public final View root;
    public final ProgressBar progressBar;
    public final TextView progressTV;
    public final View completedView;

    private SoundContentBinding(View root) {
        this.root = root;
        progressBar = root.findViewById(R.id.progressBar);
        progressTV = root.findViewById(R.id.progressTV);
        completedView = root.findViewById(R.id.completedView);
    }

    /**
     * Inflated with no parent, so the layout's root layout params are not applied until the view
     * is added to a container.
     */
    public static SoundContentBinding inflate(LayoutInflater inflater) {
        return new SoundContentBinding(inflater.inflate(R.layout.sound_content_activity, null, false));
    }

    public void setProgress(Integer progress) {
        // A null progress becomes 0, so clearing the value empties the bar instead of failing on
        // unboxing.
        progressBar.setProgress(progress == null ? 0 : progress);
    }

    public void setProgressText(String text) {
        progressTV.setText(text);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
