/*
 * Observer whose kind picks the screen. Kind 2 drives the DIY save preview: it puts the theme's
 * background drawable on the preview root when there is one, then sets that background's alpha
 * from the value.
 */
package qc;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import cf.DiyTheme;

/** Opacity observers of several screens; the kind picks the action. */
public final class OpacityObserver implements Observer<Object> {
    private final Object receiver;
    private final int kind;

    public OpacityObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 2:
                // DIY save screen: the theme's background in the preview, at that opacity (0 to 1)
                if (value != null) {
                    DiyThemeSaveActivity activity = (DiyThemeSaveActivity) receiver;
                    View preview = activity.getBinding().themePreview.getRoot();
                    DiyTheme theme = activity.getViewModel().customTheme;
                    // With no theme, for example after the view model released it, the preview
                    // keeps the background it already has.
                    Drawable background = theme == null ? null : theme.getPreviewDrawable("background");
                    if (background != null) {
                        preview.setBackground(background);
                    }
                    // Maps 0..1 onto 0..255: 0.5 gives 127 and 1 gives 255. mutate keeps the
                    // change off other users of the same drawable state. The preview must have a
                    // background, set here or earlier.
                    preview.getBackground().mutate().setAlpha((int) (255 * (Float) value));
                }
                break;
            default:
                break;
        }
    }
}
