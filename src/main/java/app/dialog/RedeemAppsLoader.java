/*
 * A coroutine body that asks the server for the more-apps list and returns at once; the answer
 * arrives in a callback. On success it turns each app into a grid item, appends one native ad item
 * when the "redeem" slot is ready, and fills a three-column grid in place of the spinner. Taps
 * open the app's theme detail page with source "more_apps". An empty answer or an error shows a
 * network-error toast and closes the dialog, but only while the dialog is still attached.
 */
package app.dialog;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import util.ViewUtils;
import com.ikeyboard.theme.rose.gold.heart.R;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import ads.AdSlot;
import databinding.RedeemDialogFragmentBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

/**
 * Loads the more-apps list into the redeem dialog (with an ad row when the "redeem" slot has an
 * ad) in place of the spinner; a tapped app opens its detail page. On failure the dialog closes.
 */
public final class RedeemAppsLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final RedeemDialogFragment dialog;

    public RedeemAppsLoader(RedeemDialogFragment dialog, Continuation<?> continuation) {
        this.dialog = dialog;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        RequestManager.getInstance().getApi().getMoreApps().enqueue(new RequestManager.Callback<ResultData<List<PageItem>>>() {
            @Override
            public void onSuccess(Response<ResultData<List<PageItem>>> response, Object body) {
                List<PageItem> apps = response.body().data;
                // The dialog may have closed while the request ran; isAdded guards the binding and
                // context used below, and fail then does nothing.
                if (apps == null || apps.isEmpty() || !dialog.isAdded()) {
                    fail();
                    return;
                }
                List<Item> items = new ArrayList<>();
                for (PageItem app : apps) {
                    items.add(new ThemePageItem(app));
                }
                AdSlot slot = AdManager.getSlot("redeem");
                // The ad goes last, after all apps, and at most one is added per load.
                if (slot.isReady(null)) {
                    items.add(new NativeAdItem(slot.getAd()));
                }
                RedeemDialogFragmentBinding binding = (RedeemDialogFragmentBinding) dialog.binding;
                // With three columns, seven apps plus an ad fill three rows of 3, 3 and 2.
                binding.appsRV.setLayoutManager(new GridLayoutManager(dialog.getContext(), 3));
                binding.appsRV.setAdapter(new AppsAdapter(items, item -> {
                    dialog.startActivity(ThemeDetailActivity.INTENT_FACTORY.newIntent(dialog.requireContext(),
                            item.getPageItem().toItem(), "more_apps", "", 0, ""));
                    return Unit.INSTANCE;
                }));
                ViewUtils.hide(binding.loadingPB);
                ViewUtils.show(binding.appsRV);
            }

            @Override
            public void onError() {
                fail();
            }
        });
        // Returns at once; the coroutine does not wait for the request.
        return Unit.INSTANCE;
    }

    private void fail() {
        if (dialog.isAdded()) {
            Toast.makeText(dialog.requireContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
