/*
 * A coroutine body that fetches a theme's details by key and feeds them to the detail view model.
 * buttonState is true from the start until the answer or an error arrives. In both cases the pack
 * status is worked out again, so the page settles even when the request fails.
 */
package app.downloadprogress;

import com.bralerix.model.app.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

/** Loads a theme by its key from the server into the detail page's view model. */
public final class LoadThemeAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ThemeDetailViewModel viewModel;
    private final String key;

    public LoadThemeAction(ThemeDetailViewModel viewModel, String key, Item item, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Set before the request so the page shows loading during it; done clears it.
        viewModel.buttonState.setValue(Boolean.TRUE);
        RequestManager.getInstance().getApi().getThemeDetail(key).enqueue(new RequestManager.Callback<ResultData<Theme>>() {
            @Override
            public void onSuccess(Response<ResultData<Theme>> response, Object body) {
                Theme theme = response.body().data;
                if (theme != null) {
                    viewModel.downloadUrl = theme.download_url;
                    // A package name the page already has wins over the server's; only an empty
                    // one is filled in.
                    if (viewModel.themePackageName.isEmpty() && theme.pkg_name != null) {
                        viewModel.themePackageName = theme.pkg_name;
                    }
                    viewModel.themeLive.setValue(theme);
                    viewModel.previewLive.setValue(theme.preview);
                }
                done();
            }

            @Override
            public void onError() {
                done();
            }
        });
        return Unit.INSTANCE;
    }

    private void done() {
        viewModel.buttonState.setValue(Boolean.FALSE);
        // updateStatus reads themePackageName, so it runs after that name may have been set from
        // the answer.
        viewModel.updateStatus();
    }
}
