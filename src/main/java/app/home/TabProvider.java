package app.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bralerix.data.model.dataset.Category;

import app.theme.ThemeListFragment;

import kotlin.jvm.functions.Function1;

/** Makes the page of a home tab: the store's theme list for "store", else a theme grid of that category. */
public final class TabProvider implements Function1<Category, Fragment> {
    public static final TabProvider INSTANCE = new TabProvider();

    @Override
    public Fragment invoke(Category category) {
        // The "store" key gets the theme list page.
        if ("store".equals(category.key)) {
            return new ThemeListFragment();
        }
        // Any other key becomes the grid's request key, with the category name as the tab name.
        Bundle args = new Bundle();
        args.putString("request_api_key", category.key);
        args.putString("tab_name", category.name);
        ThemeHomeFragment fragment = new ThemeHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
