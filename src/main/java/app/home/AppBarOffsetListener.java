/*
 * Switches the home page's app bar and tab strip between two looks as the bar scrolls: the
 * fragment's neon colour once the bar is fully collapsed, otherwise the expanded colour and tab
 * background.
 */
package app.home;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FragmentKeyboardHomeBinding;

/** Colours the app bar and tabs: the expanded look while open, the neon colour once collapsed. */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final KeyboardHomeFragment fragment;

    public AppBarOffsetListener(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Does nothing while the fragment holds no binding.
        FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) fragment.binding;
        if (binding == null) {
            return;
        }
        int range = appBarLayout.getTotalScrollRange();
        // The offset is zero when expanded and negative while collapsing: with a range of 300, an
        // offset of -300 counts as collapsed, and a range of 0 never does.
        boolean collapsed = range > 0 && -verticalOffset >= range;
        if (collapsed) {
            binding.tabLayout.setBackgroundColor(fragment.neonBgColor);
        } else {
            binding.tabLayout.setBackground(fragment.expandedBackground);
        }
        appBarLayout.setBackgroundColor(collapsed ? fragment.neonBgColor : fragment.expandedColor);
    }
}
