/*
 * Shows one tab's themes in a two-column grid and opens the detail page when a card is tapped.
 * initContent reads the request key and tab name from the arguments, passes the key to the view
 * model, starts fetchData, and sets up the RecyclerView with the fragment-owned PreviewAdapter.
 * setupViews observes download progress, apply results and errors for the view's lifetime, and
 * installs the card-click and retry actions. tabName is carried into the detail intent and into
 * the click and tab_show events.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import kotlin.Unit;
import kotlin.Lazy;

import databinding.FragmentThemeHomeBinding;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import base.BaseFragment;
import observers.DownloadProgressObserver;
import observers.ErrorObserver;
import com.bralerix.ui.tryout.ViewModelStoreProducer;
import com.bralerix.event.app.EventLogger;
import observers.ThemeApplyObserver;
import kotlin.jvm.internal.Intrinsics;
import ui.PreviewAdapter;
import util.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

/**
 * 显示主题列表的 Fragment，点击主题时打开主题详情页。
 */
public final class ThemeHomeFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    public final Lazy viewModelLazy;

    /**
     * Starts as an empty string and is replaced in initContent from the "tab_name" argument; any
     * event logged before that reports an empty tab.
     */
    public String tabName;

    /**
     * Created once per fragment instance, so it outlives recreated views; its itemClickListener is
     * reassigned on each setupViews call.
     */
    public final PreviewAdapter themeAdapter;

    public ThemeHomeFragment() {
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ThemeViewModel.class), new ViewModelStoreProducer(this), null);
        this.tabName = "";
        this.themeAdapter = new PreviewAdapter();
    }

    public final ThemeViewModel getViewModel() {
        return (ThemeViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final FragmentThemeHomeBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentThemeHomeBinding binding = FragmentThemeHomeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    public final void setupViews() {
        // Registered against the view lifecycle, so the observers are removed when the view is
        // destroyed and added again by the next setupViews.
        getViewModel().downloadProgress.observe(getViewLifecycleOwner(), new DownloadProgressObserver(this, 5));
        getViewModel().applyResult.observe(getViewLifecycleOwner(), new ThemeApplyObserver(this, 5));
        getViewModel().errorMessage.observe(getViewLifecycleOwner(), new ErrorObserver(this, 6));
        final class ClickAction extends Lambda implements Function1 {
            ClickAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object item) {
                // Items delivered by the adapter must be ThemePageItem; anything else fails here
                // with ClassCastException.
                ThemePageItem themeItem = (ThemePageItem) item;
                Intrinsics.checkNotNullParameter(themeItem, "themeItem");
                ThemeHomeFragment fragment = ThemeHomeFragment.this;
                PageItem pageItem = themeItem.getPageItem();
                ThemeDetailActivity.IntentFactory intentFactory = ThemeDetailActivity.INTENT_FACTORY;
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                // Passes the converted page item and the current tabName to the detail page.
                Intent intent = intentFactory.newIntent(activity, pageItem.toItem(), "more_apps", fragment.tabName, 0, "");
                // setFlags replaces any flags the factory put on the intent. With
                // FLAG_ACTIVITY_CLEAR_TOP, if a detail activity is already in the task, the
                // activities above it are cleared and it receives this intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.requireActivity().startActivity(intent);
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                EventLogger.EventParams params = AppUtils.createParams(context);
                String title = pageItem.getTitle();
                // A null title is logged as an empty string so every event carries a name value.
                params.put("name", title == null ? "" : title);
                params.put("key", "");
                params.put("tab", fragment.tabName);
                EventLogger.logEvent(fragment.requireActivity(), "keyboard_page", "card_click", params);
                return Unit.INSTANCE;
            }
        }
        this.themeAdapter.itemClickListener = new ClickAction();
        FragmentThemeHomeBinding binding = (FragmentThemeHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        final class RetryAction extends Lambda implements Function0 {
            RetryAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ThemeViewModel viewModel = ThemeHomeFragment.this.getViewModel();
                // The failure flag is cleared before the refetch so the status page stops showing
                // the error state.
                viewModel.loadFailed.setValue(Boolean.FALSE);
                viewModel.fetchData();
                return Unit.INSTANCE;
            }
        }
        binding.statusPage.setRetryListener(new RetryAction());
    }

    @Override
    public final void initContent() {
        Bundle arguments = getArguments();
        // A missing arguments bundle or a missing key both end up as an empty string.
        String requestKey = arguments == null ? null : arguments.getString("request_api_key");
        if (requestKey == null) {
            requestKey = "";
        }
        Bundle tabArguments = getArguments();
        String tabName = tabArguments == null ? null : tabArguments.getString("tab_name");
        if (tabName == null) {
            tabName = "";
        }
        this.tabName = tabName;
        ThemeViewModel viewModel = getViewModel();
        // The key is assigned before fetchData is called.
        viewModel.requestKey = requestKey;
        viewModel.fetchData();
        FragmentThemeHomeBinding binding = (FragmentThemeHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView recyclerView = binding.recyclerList;
        // Two columns, vertical orientation (1 is RecyclerView.VERTICAL), and not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2, 1, false));
        recyclerView.setAdapter(this.themeAdapter);
        binding = (FragmentThemeHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView.LayoutManager layoutManager = binding.recyclerList.getLayoutManager();
        // The manager was set just above, so the cast succeeds. The null check only matters if
        // another manager type were installed.
        if (!(layoutManager instanceof GridLayoutManager)) {
            layoutManager = null;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(2);
            // The span count is set again, and the lookup lets ThemeSpanSizeLookup decide per
            // position how many of the two columns an item takes.
            gridLayoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        }
        binding = (FragmentThemeHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        binding.recyclerList.addOnScrollListener(new ThemeScrollListener(this));
    }

    /**
     * Logs tab_show on every resume, including when returning from the detail page, so one visit
     * can produce several events.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        EventLogger.EventParams params = AppUtils.createParams(context);
        params.put("tab", this.tabName);
        EventLogger.logEvent(requireActivity(), "keyboard_page", "tab_show", params);
    }

    public static final class Companion {
    }
}
