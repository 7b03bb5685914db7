/*
 * The page for one key-sound pack. initData builds the pack's url from the server address and the
 * package, registers for the download service's broadcasts, then starts the download into the
 * sounds folder. Broadcasts for that url set the progress and error LiveData, which the observers
 * from initObservers act on.
 */
package com.bralerix.sound.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.request.RequestManager;
import com.bralerix.service.PackThemeDownloadService;

import java.io.File;

import app.observers.NetworkErrorObserver;
import app.observers.SwitchObserver;
import base.BindingActivity;
import databinding.SoundContentBinding;

/**
 * A key-sound pack's page (extras "name", "package_name"): downloads the pack from the app's
 * server into the files folder "sounds", showing the progress and then the completed mark, or a network error.
 */
public class SoundContentActivity extends BindingActivity<SoundContentBinding> {
    public static int DEFAULT_ID = 0;
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> error = new MutableLiveData<>();
    private String url;
    /**
     * Receives every pack download broadcast, so it first drops those for other urls.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // url is set in initData before the receiver is registered, so it is never null here.
            if (!url.equals(intent.getStringExtra("url"))) {
                return;
            }
            if (PackThemeDownloadService.ACTION_PROGRESS.equals(intent.getAction())) {
                progress.setValue(intent.getIntExtra("progress", 0));
            } else if (intent.getIntExtra("status", 0) == 1) {
                progress.setValue(100);
            } else {
                error.setValue(true);
            }
        }
    };

    @Override
    public SoundContentBinding inflateBinding() {
        return SoundContentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initObservers() {
        progress.observe(this, new SwitchObserver(this, 0));
        error.observe(this, NetworkErrorObserver.INSTANCE);
    }

    @Override
    public void initData() {
        String pkg = getIntent().getStringExtra("package_name");
        // With package abc, this is the base url followed by packs/abc.zip; the service broadcasts
        // this exact string, and the receiver compares against it.
        url = RequestManager.getBaseUrl(this) + "packs/" + pkg + ".zip";
        IntentFilter filter = new IntentFilter(PackThemeDownloadService.ACTION_PROGRESS);
        filter.addAction(PackThemeDownloadService.ACTION_STATUS);
        // The receiver is registered before the download starts, so no early broadcast is missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        PackThemeDownloadService.startDownload(this, getIntent().getStringExtra("name"), url, pkg, new File(getFilesDir(), "sounds"));
    }

    @Override
    protected void onDestroy() {
        // Unregisters so that the broadcast manager stops holding this activity once it is
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
