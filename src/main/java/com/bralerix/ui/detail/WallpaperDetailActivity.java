package com.bralerix.ui.detail;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bralerix.event.app.EventLogger;
import com.ikeyboard.theme.rose.gold.heart.R;

import util.AppUtils;

/** A wallpaper's page, with its rewarded unlock state. */
public class WallpaperDetailActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_page);
    }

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

    /** Whether a reward was asked for and not yet granted. */
    public static class RewardViewModel extends ViewModel {
        public boolean rewardRequested;
    }

    /** Whether the page waits for something (the ad). */
    public static class LoadingViewModel extends ViewModel {
        public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    }

    public static final class Companion {
    }
}
