/*
 * Holds a keyboard preview row: a constraint root with the preview view, an apply button and a
 * stripe frame, all stored as the caller passes them. getRoot returns the root as a plain View.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

/** Views of preview_keyboard_item. */
public final class PreviewKeyboardItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The capitalized field name stands as is; the constructor takes it as keyboardContainer.
     */
    public final KeyboardPreviewView KeyboardContainer;
    public final RippleTextView applyV;
    public final FrameLayout stripeView;

    public PreviewKeyboardItemBinding(ConstraintLayout root, KeyboardPreviewView keyboardContainer, RippleTextView applyV, FrameLayout stripeView) {
        this.root = root;
        this.KeyboardContainer = keyboardContainer;
        this.applyV = applyV;
        this.stripeView = stripeView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
