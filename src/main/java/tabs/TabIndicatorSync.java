package tabs;

import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;

/** Puts the tab texts and the indicator in the selected and unselected colours. */
public final class TabIndicatorSync implements TabLayout.OnTabSelectedListener {
    public TabIndicatorSync(TabLayout tabLayout, Pair<Integer, Integer> colors) {
        // setTabTextColors takes the normal colour first and the selected one second, so the pair
        // is passed in reverse.
        tabLayout.setTabTextColors(colors.getSecond(), colors.getFirst());
        tabLayout.setSelectedTabIndicatorColor(colors.getFirst());
    }

    /**
     * The colours are set once in the constructor, and TabLayout switches them itself, so these
     * callbacks do nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
