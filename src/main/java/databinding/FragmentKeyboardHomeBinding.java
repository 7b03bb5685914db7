/*
 * Inflates fragment_keyboard_home and finds each view by id once, giving the fragment typed fields
 * for its preview, apply button, status view, app bar, background, pager and tabs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.widget.StatusView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.rose.gold.heart.R;

/** Views of fragment_keyboard_home. */
public final class FragmentKeyboardHomeBinding implements ViewBinding {
    public final View root;
    /**
     * The capitalized field name matches its id exactly, so the field and the id must be renamed
     * together.
     */
    public final KeyboardPreviewView KeyboardContainer;
    public final RippleTextView applyV;
    public final StatusView statusView;
    public final View appMore;
    public final View diyFloatAction;
    public final AppBarLayout appActionBar;
    public final AppCompatImageView bgIV;
    public final ViewPager2 viewPager2;
    public final TabLayout tabLayout;

    /**
     * Private, so instances come only from inflate. Any id missing from the layout leaves its
     * field null.
     */
    private FragmentKeyboardHomeBinding(View root) {
        this.root = root;
        KeyboardContainer = root.findViewById(R.id.KeyboardContainer);
        applyV = root.findViewById(R.id.applyV);
        statusView = root.findViewById(R.id.statusView);
        appMore = root.findViewById(R.id.appMore);
        diyFloatAction = root.findViewById(R.id.diyFloatAction);
        appActionBar = root.findViewById(R.id.appActionBar);
        bgIV = root.findViewById(R.id.bgIV);
        viewPager2 = root.findViewById(R.id.viewPager2);
        tabLayout = root.findViewById(R.id.tabLayout);
    }

    public static FragmentKeyboardHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach set to true, inflate returns the parent instead of the layout's own root, so
        // root would then be the parent and every lookup would search the whole parent.
        return new FragmentKeyboardHomeBinding(inflater.inflate(R.layout.fragment_keyboard_home, parent, attach));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
