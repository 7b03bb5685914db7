/*
 * View binding for the tryout keyboard screen: each final field holds one view of the layout,
 * handed in through the constructor, and getRoot returns the outer constraint layout. The class
 * only holds references; it neither inflates nor looks up views itself.
 */
package qf;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.ui.tryout.TryToolBarLayout;

/** Views of tryout_keyboard_activity. */
public final class ActivityTryoutKeyboardBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; rootLayout is a separate field.
     */
    public final ConstraintLayout root;
    public final KeyboardPreviewView keyboardContainer;
    public final FrameLayout adContainer;
    public final AppCompatImageView bgIV;
    public final AppCompatEditText etKeyboardTry;
    public final FrameLayout flActivate;
    /**
     * flPreview and tvActivate are hidden by the setup result callback once the keyboard is
     * enabled and selected.
     */
    public final FrameLayout flPreview;
    public final View inputView;
    public final RecyclerView recyclerList;
    public final ConstraintLayout rootLayout;
    public final FrameLayout stripeView;
    public final TryToolBarLayout toolBar;
    public final AppCompatTextView tvActivate;

    /**
     * Arguments are stored as given, with no null checks, so whoever builds the binding decides
     * which views may be null.
     */
    public ActivityTryoutKeyboardBinding(ConstraintLayout root, KeyboardPreviewView keyboardContainer, FrameLayout adContainer,
            AppCompatImageView bgIV, AppCompatEditText etKeyboardTry, FrameLayout flActivate, FrameLayout flPreview, View inputView,
            RecyclerView recyclerList, ConstraintLayout rootLayout, FrameLayout stripeView, TryToolBarLayout toolBar,
            AppCompatTextView tvActivate) {
        this.root = root;
        this.keyboardContainer = keyboardContainer;
        this.adContainer = adContainer;
        this.bgIV = bgIV;
        this.etKeyboardTry = etKeyboardTry;
        this.flActivate = flActivate;
        this.flPreview = flPreview;
        this.inputView = inputView;
        this.recyclerList = recyclerList;
        this.rootLayout = rootLayout;
        this.stripeView = stripeView;
        this.toolBar = toolBar;
        this.tvActivate = tvActivate;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
