/*
 * Coroutine body that loads the home categories. It sets the view model's state to loading,
 * enqueues the categories request and returns at once. The callback later stores the list and sets
 * success, or sets error when the list is null or empty or the request fails.
 */
package app.home;

import com.bralerix.data.model.dataset.Category;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;
import state.LoadState;

/** Loads the home categories from the server: loading, then the categories or the error. */
public final class LoadCategoryDataTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final KeyboardViewModel viewModel;

    public LoadCategoryDataTask(KeyboardViewModel viewModel, Continuation<?> continuation) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.switchState.setValue(LoadState.LOADING);
        RequestManager.getInstance().getApi().getCategories().enqueue(new RequestManager.Callback<ResultData<List<Category>>>() {
            @Override
            public void onSuccess(Response<ResultData<List<Category>>> response, Object body) {
                List<Category> categories = response.body().data;
                // A missing or empty list is treated as an error rather than as zero tabs.
                if (categories == null || categories.isEmpty()) {
                    viewModel.switchState.setValue(LoadState.ERROR);
                    return;
                }
                // The categories are set before the state turns to SUCCESS, so an observer
                // reacting to SUCCESS can already read them.
                viewModel.statusState.setValue(categories);
                viewModel.switchState.setValue(LoadState.SUCCESS);
            }

            @Override
            public void onError() {
                viewModel.switchState.setValue(LoadState.ERROR);
            }
        });
        // Returns immediately, since the result arrives through the callback and not by
        // suspending.
        return Unit.INSTANCE;
    }
}
