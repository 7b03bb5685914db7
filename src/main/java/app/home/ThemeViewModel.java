/*
 * Pages a home tab's themes from the server into one growing row list. fetchData resets the list
 * and loads page 1, while loadMore appends a loading row and requests the next page. Each answer
 * drops that row, adds its rows and publishes a copy of the list. The page, loading and hasMore
 * fields gate loadMore so it starts no request while one is loading, and requestKey selects the
 * tab's server data, so it must be set before loading.
 */
package app.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.dataset.PageData;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * A home tab's pages from the server, as list rows: the keyboard preview row, the title and the
 * theme cards, with a loading row while the next page loads.
 */
public class ThemeViewModel extends ViewModel {
    /** True while the first page loads. */
    public final MutableLiveData<Boolean> downloadProgress = new MutableLiveData<>();
    /** The rows to show. */
    public final MutableLiveData<List<Item>> applyResult = new MutableLiveData<>();
    /**
     * Set true only when page 1 fails; errorMessage maps it to an empty string while failed and to
     * null otherwise.
     */
    public final MutableLiveData<Boolean> loadFailed = new MutableLiveData<>(Boolean.FALSE);
    /** Non-null while the first page has failed. */
    public final LiveData<String> errorMessage = Transformations.map(loadFailed, failed -> failed ? "" : null);
    public String requestKey = "";
    public boolean hasMore;
    private final List<Item> rows = new ArrayList<>();
    private int page;
    /**
     * True from the start of a request until its answer or failure; loadMore does nothing while it
     * is set.
     */
    private boolean loading;

    /** Loads the tab's first page anew. */
    public void fetchData() {
        // Clearing the rows and the page first keeps a reload from mixing old rows into page 1.
        rows.clear();
        page = 0;
        downloadProgress.setValue(Boolean.TRUE);
        load(1);
    }

    /** Loads the next page, if there is one and none is loading. */
    public void loadMore() {
        if (hasMore && !loading) {
            rows.add(new LoadingItem());
            // A copy is published so observers never hold the list that is still being changed.
            applyResult.setValue(new ArrayList<>(rows));
            load(page + 1);
        }
    }

    private void load(int next) {
        loading = true;
        RequestManager.getInstance().getApi().getThemePage(requestKey, next).enqueue(new RequestManager.Callback<ResultData<PageData>>() {
            @Override
            public void onSuccess(Response<ResultData<PageData>> response, Object body) {
                PageData data = response.body().data;
                // A body with no data is handled like a failed request.
                if (data == null) {
                    failed(next);
                    return;
                }
                dropLoadingRow();
                // The preview and title rows are added only for page 1, so they stay at the top.
                if (next == 1 && data.preview) {
                    rows.add(new PreviewItem(App.getContext().getPackageName()));
                }
                if (next == 1 && data.title != null && !data.title.isEmpty()) {
                    rows.add(new TitleItem(data.title));
                }
                if (data.items != null) {
                    for (PageItem item : data.items) {
                        rows.add(new ThemePageItem(item));
                    }
                }
                // The page advances only on success, so after a failure the next loadMore asks for
                // the same page again.
                page = next;
                hasMore = data.hasMore;
                loading = false;
                applyResult.setValue(new ArrayList<>(rows));
                downloadProgress.setValue(Boolean.FALSE);
            }

            @Override
            public void onError() {
                failed(next);
            }
        });
    }

    private void dropLoadingRow() {
        if (!rows.isEmpty() && rows.get(rows.size() - 1) instanceof LoadingItem) {
            rows.remove(rows.size() - 1);
        }
    }

    private void failed(int next) {
        loading = false;
        dropLoadingRow();
        applyResult.setValue(new ArrayList<>(rows));
        if (next == 1) {
            downloadProgress.setValue(Boolean.FALSE);
            loadFailed.setValue(Boolean.TRUE);
        }
    }
}
