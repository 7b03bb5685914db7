/*
 * Runs the click action chosen by kind on a receiver cast to the type that kind needs: 3 fires a
 * tryout toolbar's back callback, and 1 closes the redeem dialog and turns the home pager to its
 * store tab. Other kinds do nothing.
 */
package actions;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.bralerix.data.model.dataset.Category;
import com.bralerix.ui.tryout.TryToolBarLayout;

import java.util.List;

import app.home.KeyboardHomeFragment;
import databinding.FragmentKeyboardHomeBinding;

/** Click actions of several screens; the kind picks the action. */
public final class NavigationClickListener implements View.OnClickListener {
    private final Object receiver;
    private final int kind;

    public NavigationClickListener(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3: {
                // tryout toolbar back: the toolbar's navigation listener, read at click time
                TryToolBarLayout toolBar = (TryToolBarLayout) receiver;
                // The listener is read on each click, so one set after this object was built still
                // runs; with none set, the click does nothing.
                if (toolBar.getNavigationListener() != null) {
                    toolBar.getNavigationListener().invoke();
                }
                break;
            }
            case 1: {
                // redeem dialog "more apps": closes it and shows the home's Store tab
                DialogFragment dialog = (DialogFragment) receiver;
                dialog.dismiss();
                // Only a dialog shown from the home fragment can reach its pager; otherwise the
                // dialog just closes.
                if (dialog.getParentFragment() instanceof KeyboardHomeFragment) {
                    KeyboardHomeFragment home = (KeyboardHomeFragment) dialog.getParentFragment();
                    List<Category> tabs = home.homePagerAdapter.tabs;
                    // A tab's index equals its pager position. Without a store tab the page stays
                    // as it is, and with several the last one wins.
                    for (int i = 0; i < tabs.size(); i++) {
                        if ("store".equals(tabs.get(i).key)) {
                            ((FragmentKeyboardHomeBinding) home.binding).viewPager2.setCurrentItem(i);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
