/*
 * Reacts to preview values from live data in two screens, picked by kind: kind 1 shows or hides
 * the keyboard in the DIY save screen's preview, kind 4 loads the theme detail picture, and other
 * kinds do nothing. The receiver is cast to the screen that the kind belongs to.
 */
package statusobservers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;

import databinding.ThemeDetailBinding;

/** Preview observers of several screens; the kind picks the action. */
public final class PreviewObserver implements Observer<Object> {
    private final Object receiver;
    private final int kind;

    public PreviewObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 1:
                // DIY save screen: whether the preview shows its keyboard
                ((DiyThemeSaveActivity) receiver).previewHolder.keyboardHolder.getRoot()
                        .setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            case 4: {
                // theme detail: the preview picture
                ThemeDetailActivity activity = (ThemeDetailActivity) receiver;
                // A null value leaves the current picture in place.
                if (value != null) {
                    // The value is taken as a string source for Glide, which ties the load to the
                    // activity's lifecycle.
                    Glide.with(activity).load((String) value).into(((ThemeDetailBinding) activity.getBinding()).promotionIV);
                }
                break;
            }
            default:
                break;
        }
    }
}
