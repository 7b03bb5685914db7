package qc;


import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Blur observers of several screens; the kind picks the action. */
public final class BlurObserver implements Observer<Object> {
    private final Object receiver;
    /**
     * kind 2 needs a DiyThemeSaveActivity.
     */
    private final int kind;

    public BlurObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 2:
                // DIY save screen: the preview background's blur, shown as a softer background
                if (value != null) {
                    View preview = ((DiyThemeSaveActivity) receiver).getBinding().themePreview.getRoot();
                    // The blur fades the whole preview view. A value of 10 gives alpha 0.8, and 25
                    // or more is capped at 0.5.
                    preview.setAlpha(1f - Math.min(0.5f, (Float) value / 50f));
                }
                break;
            default:
                break;
        }
    }
}
