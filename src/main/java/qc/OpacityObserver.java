package qc;


import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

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
                // DIY save screen: the preview background's opacity (0 to 1)
                if (value != null) {
                    ((DiyThemeSaveActivity) receiver).getBinding().themePreview.getRoot().getBackground().mutate().setAlpha((int) (255 * (Float) value));
                }
                break;
            default:
                break;
        }
    }
}
