/*
 * Feeds a ViewPager2 one fragment per category, built by the provider from the category at that
 * position.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bralerix.data.model.dataset.Category;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** The home pager: one page per category, made by the provider. */
public final class HomePagerAdapter extends FragmentStateAdapter {
    public final List<Category> tabs = new ArrayList<>();
    private final Function1<Category, Fragment> provider;

    public HomePagerAdapter(Fragment fragment, Function1<Category, Fragment> provider) {
        super(fragment);
        this.provider = provider;
    }

    public void setTabs(List<Category> categories) {
        // Replaces the whole list and redraws every page; an empty list leaves the pager with no
        // pages.
        tabs.clear();
        tabs.addAll(categories);
        notifyDataSetChanged();
    }

    @Override
    public Fragment createFragment(int position) {
        // NavigationClickListener maps a tab's index in tabs straight to a pager position, so the
        // list order is the page order.
        return provider.invoke(tabs.get(position));
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
