package app.downloadprogress;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.event.app.EventLogger;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import af.ThemeManager;
import tracking.DownloadTracker;
import util.AppUtils;

/** A theme detail page: the theme from the server, its pack's status and download progress. */
public class ThemeDetailViewModel extends ViewModel {
    public String downloadUrl;
    /**
     * Stays empty until known. LoadThemeAction fills it from the server only while it is still
     * empty.
     */
    public String themePackageName = "";
    public String source = "";
    public boolean isVip;
    /** True while the theme loads. */
    public final MutableLiveData<Boolean> buttonState = new MutableLiveData<>();
    public final MutableLiveData<Theme> themeLive = new MutableLiveData<>();
    /** The preview picture's address. */
    public final MutableLiveData<String> previewLive = new MutableLiveData<>();
    /** Read again whenever the page comes back, so downloads that ended meanwhile show. */
    public final MutableLiveData<DownloadStatus> statusLive = new MutableLiveData<DownloadStatus>() {
        @Override
        protected void onActive() {
            // Only after a first status, so starting to observe doesn't compute one. Each return
            // to an active observer recomputes it.
            if (getValue() != null) {
                updateStatus();
            }
        }
    };
    /** The download's percent. */
    public final MutableLiveData<Integer> downloadLive = new MutableLiveData<>();
    /** True once the pack is downloaded. */
    public final MutableLiveData<Boolean> successLive = new MutableLiveData<>();
    /** True when the download tip is to be shown. */
    public final MutableLiveData<Boolean> tipLive = new MutableLiveData<>();
    /** Set when a download is asked for: from then on the pack shows as downloading. */
    public final MutableLiveData<Boolean> downloadStartedLive = new MutableLiveData<Boolean>() {
        @Override
        public void setValue(Boolean started) {
            super.setValue(started);
            if (Boolean.TRUE.equals(started)) {
                // Marked before updateStatus, so the pack shows as DOWNLOADING unless it is
                // already present.
                DownloadTracker.getInstance().markDownloading(themePackageName);
                updateStatus();
            }
        }
    };

    /** Works out the pack's status from the themes present and the downloads running. */
    public void updateStatus() {
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        DownloadStatus status;
        // The order decides: a present theme wins over a running download, and a running download
        // over an earlier failure.
        if (manager.findResourceTheme(themePackageName) != null || manager.findInstalledTheme(themePackageName) != null) {
            status = DownloadStatus.INSTALLED;
        } else if (manager.findShopTheme(themePackageName) != null) {
            status = DownloadStatus.DOWNLOADED;
        } else if (DownloadTracker.getInstance().isDownloading(themePackageName)) {
            status = DownloadStatus.DOWNLOADING;
        } else if (DownloadTracker.getInstance().hasFailed(themePackageName)) {
            status = DownloadStatus.FAILED;
        } else {
            status = DownloadStatus.NOT_DOWNLOADED;
        }
        // successLive is set before statusLive, so status observers already see the matching
        // success value.
        successLive.setValue(status == DownloadStatus.DOWNLOADED);
        statusLive.setValue(status);
    }

    /** Setup mode (no key): nothing to fetch; the app's own theme is shown as it is. */
    public void loadTheme(String key) {
        buttonState.setValue(Boolean.FALSE);
        updateStatus();
    }

    public void trackTryout(Context context, String label, boolean isSetupMode) {
        EventLogger.EventParams params = AppUtils.createParams(context);
        params.put("label", label);
        params.put("key", themePackageName);
        // Sent as the text "true" or "false".
        params.put("setup", String.valueOf(isSetupMode));
        EventLogger.logEvent(context, "theme_detail_page", "tryout", params);
    }
}
