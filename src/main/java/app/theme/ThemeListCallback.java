/*
 * Handles the outcome of the theme list request that ThemeListFragment.loadThemes enqueues. Every
 * failure path ends in ThemeListFragment.showError, which puts the fragment's empty layout into
 * its error state with a message. On success the layout is switched to content, the returned
 * themes are turned into thumbnail items, and the fragment adapter's items are replaced with them.
 * The callback reads and writes the fragment's public fields directly, and its null checks cover
 * fields that initViews has not set.
 */
package app.theme;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import appcontext.AppContextHolder;

import com.ikeyboard.theme.rose.gold.heart.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;

import java.io.IOException;
import java.util.ArrayList;

import af.ThemeManager;

import retrofit2.Response;

import themes.ThemeListAdapter;

import util.TextHelper;

public final class ThemeListCallback extends RequestManager.Callback {

    public final ThemeListFragment fragment;

    public ThemeListCallback(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(RequestManager.Error error, @NonNull String message) {
        // The message is passed through unchanged; showError does its own attachment check.
        ThemeListFragment.showError(this.fragment, message);
    }

    @Override
    public void onNetworkError(@NonNull IOException e) {
        // Fragment.getString fails when the fragment has no context, so the message is looked up
        // only while the activity exists and is not finishing and the fragment is added and not
        // detached; otherwise the error is dropped silently.
        if (this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            if (activity == null || !activity.isFinishing()) {
                if (!this.fragment.isDetached() && this.fragment.isAdded() &&
                        fragment.getContext() != null) {
                    String message = fragment.getString(R.string.server_error_text);
                    ThemeListFragment.showError(fragment, message);
                }
            }
        }
    }

    @Override
    public void onServerError(Response response, String message) {
        // The server's message argument is ignored, and a fixed text is shown instead.
        ThemeListFragment.showError(this.fragment, "Server Error!");
    }

    @Override
    public void onSuccess(Response response, Object body) {
        ResultData data = (ResultData) body;
        // The body parameter is not used; the data is read from response.body() instead.
        if (this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            // These are the same liveness checks as in onNetworkError; if any of them fails,
            // nothing is shown at all.
            if (!(activity != null && activity.isFinishing()) && !this.fragment.isDetached() && this.fragment.isAdded()) {
                if (response != null && response.body() != null) {
                    ResultData result = (ResultData) response.body();
                    ThemeList themeList = (ThemeList) result.data;
                    // A missing body, data object or list falls through to the empty-data error
                    // below; the cast expects the body's data to be a ThemeList.
                    if (themeList != null && themeList.themeList != null) {
                        if (!fragment.isDetached() && fragment.isAdded()) {
                            if (fragment.emptyLayout != null) {
                                fragment.emptyLayout.showContent(true);
                            }
                            if (fragment.emptyLayout != null) {
                                fragment.emptyLayout.showError(false);
                            }
                            if (fragment.emptyLayout != null) {
                                fragment.emptyLayout.showLoading(false);
                            }
                            ArrayList<SingleCategoryThemeThumb> themeThumbs = new ArrayList<>();
                            int size = themeList.themeList.size();
                            int i = 0;
                            // Themes the user has are dropped only while more than eight are left
                            while (i < size) {
                                Theme theme = themeList.themeList.get(i);
                                // Because size shrinks with each removal, the test is made again
                                // for every theme. With 10 themes whose first three match, the
                                // first two are removed (10 to 9 to 8), and the third is kept
                                // because size is no longer above 8, leaving 8 thumbnails.
                                boolean isApply = size > 8 && (TextHelper.isPackageInstalled(AppContextHolder.getInstance().getContext(), theme.pkg_name) ||
                                        ThemeManager.Holder.INSTANCE.hasTheme(theme.pkg_name));
                                if (isApply) {
                                    // Removing shifts the next theme into index i, so i is stepped
                                    // back to cancel the i++ below; the list inside the response
                                    // is changed in place.
                                    themeList.themeList.remove(i);
                                    size--;
                                    i--;
                                } else {
                                    String preview = theme.preview;
                                    // The compressed preview URL is preferred whenever it is
                                    // non-empty.
                                    if (!TextUtils.isEmpty(theme.previewCompress)) {
                                        preview = theme.previewCompress;
                                    }
                                    // Every entry before index i has been kept, so i equals the
                                    // thumbnail's display position, and the last argument
                                    // alternates true, false, true across the shown grid.
                                    SingleCategoryThemeThumb themeThumb =
                                            new com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb(
                                                    preview, "GET", theme.pkg_name,
                                                    theme.download_url, theme.key, theme.name, i % 2 == 0);
                                    themeThumbs.add(themeThumb);
                                }
                                i++;
                            }
                            ThemeListAdapter adapter = fragment.adapter;
                            // Without an adapter, the layout has already been switched to content,
                            // but no items are set.
                            if (adapter == null) {
                                return;
                            }
                            // The items are replaced, not appended, so loading again never
                            // duplicates entries.
                            adapter.items.clear();
                            adapter.items.addAll(themeThumbs);
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                }
                // Reached only when the response, its body, the data or the theme list is null.
                String message = fragment.getString(R.string.empty_data);
                ThemeListFragment.showError(this.fragment, message);
            }
        }
    }
}
