package app.observers;


import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Option observers of several screens; the kind picks the action. */
public final class OptionObserver implements Observer<Object> {
    private final Object receiver;
    private final int kind;

    public OptionObserver(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            // Only kind 1 acts, and a null value is ignored. Otherwise the value must be an
            // Integer and the receiver a DiyThemeSaveActivity.
            case 1:
                // DIY save screen: the selected option tab of the preview
                if (value != null) {
                    ((DiyThemeSaveActivity) receiver).onPreviewTabChanged((Integer) value);
                }
                break;
            default:
                break;
        }
    }
}
