/*
 * Gives each home tab the name of the category at the same position in the pager adapter's tab
 * list.
 */
package tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.home.KeyboardHomeFragment;

/** Titles each home tab with its category's name. */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    private final KeyboardHomeFragment fragment;

    public TabTitleStrategy(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The position indexes the adapter's tabs directly, so the tab count must come from that
        // same list.
        tab.setText(fragment.homePagerAdapter.tabs.get(position).name);
    }
}
