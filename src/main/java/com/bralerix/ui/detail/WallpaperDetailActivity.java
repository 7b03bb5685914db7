/*
 * Runs a list-based page whose rows keep a fixed order: the header preview at 0, a title at 1,
 * then either one loading row or the fetched wallpapers. Two requests fill the page. The "key"
 * request replaces row 0 through onWallpaperSelected. The page-1 list request swaps the trailing
 * loading row for wallpaper rows. The header action either posts an unlock tap, observed by
 * SwitchObserver kind 2, or opens the set-as sheet, depending on whether the current wallpaper is
 * locked. The rewarded-ad listener and both view models share reward state. The listener unlocks
 * the header wallpaper and clears the request flag and the spinner on either reward outcome.
 */
package com.bralerix.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;
import com.bralerix.event.app.EventLogger;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.ikeyboard.theme.rose.gold.heart.R;

import java.util.List;

import ads.AdManager;
import app.observers.SwitchObserver;
import app.wallpaper.WallpaperSetAsFragment;
import app.wallpaper2.WallpaperListAdapter;
import kotlin.Unit;
import nativead.binding.NativeAdListener;
import retrofit2.Response;
import util.AppUtils;

/**
 * A wallpaper's page (extra "key"; none: the app's own wallpaper): its previews with Apply or
 * Unlock, and more wallpapers. Apply opens the set-as sheet; Unlock asks for the rewarded ad.
 */
public class WallpaperDetailActivity extends AppCompatActivity implements WallpaperSetAsFragment.OnSetAsListener {
    /**
     * A static holder, so callers build the page's Intent with Companion.newIntent.
     */
    public static final Companion Companion = new Companion();
    /**
     * Row positions matter: onWallpaperSelected and notifyItemChanged(0) assume the preview is row
     * 0, and the list callback assumes the loading row is last.
     */
    private final WallpaperListAdapter adapter = new WallpaperListAdapter();
    /**
     * The wallpaper shown in the header. It stays null until one is selected or fetched, and
     * onPreviewAction and the reward callback read it.
     */
    private Wallpaper wallpaper;
    /**
     * Registered on the shared "general_rewarded" slot in onCreate and removed in onDestroy, so it
     * only acts while this page exists.
     */
    private final NativeAdListener rewardListener = new NativeAdListener() {
        @Override
        public void onLoaded(String oid) {
            // Shows the ad only while this page has a pending reward request, so an ad that loads
            // at any other time is not popped up here.
            if (getRewardViewModel().rewardRequested) {
                AdManager.getSlot("general_rewarded").show(WallpaperDetailActivity.this);
            }
        }

        @Override
        public void onRewarded(String oid) {
            // Unlocks only this page's copy of the wallpaper. Row 0 is then redrawn so the header
            // can reflect the new locked state.
            if (wallpaper != null) {
                wallpaper.locked = false;
            }
            adapter.notifyItemChanged(0);
            // Both reward outcomes end here. That hides the spinner and clears the request, so a
            // later ad load is not shown automatically.
            rewardEnded();
        }

        @Override
        public void onRewardFailed(String oid) {
            rewardEnded();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_detail_activity);
        RecyclerView list = findViewById(R.id.wallpaperRV);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Seeds the three fixed rows. The null preview is replaced when a wallpaper is chosen, and
        // the loading row is removed when the list arrives.
        adapter.items.add(new WallpaperPreviewItem(null));
        adapter.items.add(new TitleItem(getString(R.string.more_wallpapers)));
        adapter.items.add(new LoadingItem());
        adapter.onWallpaperSelected = w -> onWallpaperSelected(w);
        adapter.onPreviewAction = () -> {
            onPreviewAction();
            return Unit.INSTANCE;
        };
        // Unlock taps flow from onPreviewAction through this LiveData to SwitchObserver with kind
        // 2.
        getRewardViewModel().unlockClicks.observe(this, new SwitchObserver(this, 2));
        View loading = findViewById(R.id.loadingPB);
        // Toggles the spinner whenever loading changes. Until the first value is set, the spinner
        // keeps its layout visibility.
        getLoadingViewModel().loading.observe(this, on -> loading.setVisibility(on ? View.VISIBLE : View.GONE));
        AdManager.getSlot("general_rewarded").setListener(rewardListener);
        String key = getIntent().getStringExtra("key");
        // Without a key, only the list is fetched and the header keeps the preview built from
        // null.
        if (key != null) {
            RequestManager.getInstance().getApi().getWallpaper(key).enqueue(new RequestManager.Callback<ResultData<Wallpaper>>() {
                @Override
                public void onSuccess(Response<ResultData<Wallpaper>> response, Object body) {
                    onWallpaperSelected(((ResultData<Wallpaper>) body).data);
                }
            });
        }
        RequestManager.getInstance().getApi().getWallpapers(1).enqueue(new RequestManager.Callback<ResultData<List<Wallpaper>>>() {
            @Override
            public void onSuccess(Response<ResultData<List<Wallpaper>>> response, Object body) {
                // Drops the last row, which is the loading row, before appending. With the three
                // seeded rows, end is 2, so the list becomes preview, title, then one row per
                // wallpaper. An empty result still removes the loading row.
                int end = adapter.items.size() - 1;
                adapter.items.remove(end);
                for (Wallpaper w : ((ResultData<List<Wallpaper>>) body).data) {
                    adapter.items.add(new WallpaperItem(w));
                }
                // A full refresh, because rows were both removed and added.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unhooks the listener so the shared slot no longer calls into a finished activity.
        AdManager.getSlot("general_rewarded").removeListener(rewardListener);
        super.onDestroy();
    }

    /** Shows the wallpaper in the page's header. */
    public Unit onWallpaperSelected(Wallpaper selected) {
        // Replaces row 0 in place rather than inserting, so row positions stay fixed. Only that
        // row is redrawn, and the list scrolls to the top so the new header is in view. It returns
        // Unit so it can serve as the adapter's Kotlin callback.
        wallpaper = selected;
        adapter.items.set(0, new WallpaperPreviewItem(selected));
        adapter.notifyItemChanged(0);
        ((RecyclerView) findViewById(R.id.wallpaperRV)).scrollToPosition(0);
        return Unit.INSTANCE;
    }

    private void onPreviewAction() {
        // Checks the current wallpaper, which may still be null. A locked one posts an unlock tap
        // instead of opening the sheet.
        if (WallpaperKt.isLocked(wallpaper)) {
            getRewardViewModel().unlockClicks.setValue(true);
            return;
        }
        WallpaperSetAsFragment sheet = new WallpaperSetAsFragment();
        Bundle args = new Bundle();
        // The sheet gets the wallpaper as a Parcelable argument. The "set_as" tag is how
        // onTargetSelected finds the sheet again.
        args.putParcelable("wallpaper", wallpaper);
        sheet.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.wallpaperRoot, sheet, "set_as").commit();
    }

    @Override
    public void onTargetSelected(@Nullable Integer target) {
        // Null if the sheet is already gone. In that case removal is skipped, but the toast is
        // still shown.
        Fragment sheet = getSupportFragmentManager().findFragmentByTag("set_as");
        if (sheet != null) {
            // Allows state loss so the sheet can be removed even after the activity's state has
            // been saved.
            getSupportFragmentManager().beginTransaction().remove(sheet).commitAllowingStateLoss();
        }
        Toast.makeText(this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
    }

    private void rewardEnded() {
        getRewardViewModel().rewardRequested = false;
        getLoadingViewModel().loading.setValue(false);
    }

    /**
     * A new provider is built on each call, but get returns the same instance stored for this
     * activity. This keeps the reward flag and unlockClicks shared and lets them survive
     * recreation.
     */
    public RewardViewModel getRewardViewModel() {
        return new ViewModelProvider(this).get(RewardViewModel.class);
    }

    public LoadingViewModel getLoadingViewModel() {
        return new ViewModelProvider(this).get(LoadingViewModel.class);
    }

    /** The page's event parameters. */
    public EventLogger.EventParams getReportExtra() {
        return AppUtils.createParams(this);
    }

    /** Unlock taps (observed by SwitchObserver kind 2), and whether a reward was asked for and not yet granted. */
    public static class RewardViewModel extends ViewModel {
        public final MutableLiveData<Boolean> unlockClicks = new MutableLiveData<>();
        public boolean rewardRequested;
    }

    /** Whether the page waits for something (the ad). */
    public static class LoadingViewModel extends ViewModel {
        public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    }

    public static final class Companion {
        /** Opens the page of the wallpaper with the key, or of the app's own wallpaper (null). */
        public Intent newIntent(Context context, String key) {
            // A null key is stored as a null extra, so getStringExtra returns null and onCreate
            // skips the single-wallpaper request.
            return new Intent(context, WallpaperDetailActivity.class).putExtra("key", key);
        }
    }
}
