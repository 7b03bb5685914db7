/*
 * Shows themes in a two-column grid inside an empty layout that switches between loading, error
 * and content states. loadThemes puts the layout into loading and enqueues the theme list request
 * with a ThemeListCallback, which later calls showError or fills the adapter. initViews sets
 * emptyLayout, recyclerView and adapter, and the methods here check the fields they use for null
 * before touching them.
 */
package app.theme;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.ikeyboard.theme.rose.gold.heart.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.EmptyLayout;

import retrofit2.Call;

import themes.ThemeListAdapter;

public final class ThemeListFragment extends BaseFragment {

    public ThemeListAdapter adapter;
    public EmptyLayout emptyLayout;
    public RecyclerView recyclerView;
    public TextView emptyTitle;
    public TextView emptyButton;
    public static final Companion companion = new Companion();

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void onLoadIfEmpty() {
        // A missing adapter counts as empty, so the request is sent only when nothing is being
        // shown yet.
        if ((adapter != null ? adapter.getItemCount() : 0) == 0) {
            loadThemes();
        }
    }

    @Override
    public final void onRefresh() {
        cancelRequests();
        reload();
    }

    public final void loadThemes() {
        if (this.emptyLayout != null) {
            this.emptyLayout.showContent(false);
        }
        if (this.emptyLayout != null) {
            this.emptyLayout.showError(false);
        }
        if (this.emptyLayout != null) {
            this.emptyLayout.showLoading(true);
        }
        Call<ResultData<ThemeList>> themeListCall = RequestManager.getInstance().getApi().fetchThemeList("");
        themeListCall.enqueue(new ThemeListCallback(this));
        addRequest(themeListCall);
    }


    /**
     * It is static so the callbacks can call it with the fragment they hold, and it does nothing
     * once the fragment is detached or not added. emptyTitle is assigned only by
     * EmptyLayoutCallback, so until that has run, the message text is not set.
     */
    public static final void showError(final ThemeListFragment fragment, String message) {
        if (!fragment.isDetached() && fragment.isAdded()) {
            if (fragment.emptyLayout != null) {
                fragment.emptyLayout.showContent(false);
            }
            if (fragment.emptyLayout != null) {
                fragment.emptyLayout.showError(true);
            }
            if (fragment.emptyLayout != null) {
                fragment.emptyLayout.showLoading(false);
            }
            if (fragment.emptyTitle != null) {
                fragment.emptyTitle.setText(message);
            }
        }
    }

    public static final class Companion {
    }

    @Override
    public final void initViews(View view) {
        emptyLayout = view.findViewById(R.id.emptyLayout);
        if (emptyLayout != null) {
            // The lifecycle callback is attached before init is called; EmptyLayoutCallback is
            // what fills emptyTitle and emptyButton on this fragment.
            emptyLayout.setEmptyLifeCycle(new EmptyLayoutCallback(this));
        }
        if (emptyLayout != null) {
            emptyLayout.init();
        }
        recyclerView = view.findViewById(R.id.contentContainer);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        // The adapter is created even if the grid view is missing, so adapter is non-null after
        // this method runs.
        adapter = new ThemeListAdapter(getContext());
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

}
