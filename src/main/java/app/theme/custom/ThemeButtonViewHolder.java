/*
 * Holds one button-style item in the custom theme editor and handles taps on its button, selection
 * circle and retry layout. A tap logs click events to EventLogger and Firebase Analytics and makes
 * this holder the ButtonPanel's pending one. On API 23 and above, it then checks write-storage
 * permission; if the permission is required and missing, it shows a rationale or requests it, and
 * stops. Otherwise applyButton acts on the item's status: status 1 does nothing, status 2 selects
 * the button on the panel, and any other status starts a zip download through ThemeManager.
 */
package app.theme.custom;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.themecreator.model.ButtonItem;
import com.bralerix.ui.BaseActivity;

import appcontext.AppContextHolder;
import download.DownloadManager;
import download.DownloadRequest;
import selection.ItemSelectListener;
import app.errornotify.ThemeManager;
import app.errornotify.ThemeTracker;
import themeui.ButtonPanel;
import util.PermissionUtils;

import java.io.File;
import java.util.Objects;

public final class ThemeButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View buttonLayout;
    public AppCompatImageButton button;
    /**
     * Supplies the permission rationale check and the permission request used in onClick.
     */
    public ItemSelectListener selectListener;
    public ButtonItem buttonItem;
    public View selectedCircle;
    public View progressLayout;
    public View retryLayout;
    public ItemProgressListener progressListener;
    /**
     * Both callbacks are typed as empty interfaces but are cast to ButtonPanel where used, so the
     * object passed in must be a ButtonPanel or the cast throws.
     */
    public ItemApplyCallback applyCallback;
    public ItemClickCallback itemCallback;

    public final void applyButton() {
        if (this.buttonItem == null) {
            return;
        }
        // Status 1 leaves the item unchanged but still falls through to the event logging below.
        switch (this.buttonItem.getStatus()) {
            case 1:
                break;
            case 2:
                ((ButtonPanel) this.applyCallback).selectButton(this.buttonItem);
                break;
            default:
                ThemeManager manager = ThemeManager.getInstance();
                ButtonItem item = this.buttonItem;
                ItemProgressListener progressListener = this.progressListener;
                Objects.requireNonNull(manager);
                // The archive goes into ThemeManager's download directory, named after the item
                // id; id "b12" becomes "b12.zip".
                File file = new File(manager.getDownloadDir(), item.getId() + ".zip");
                DownloadRequest request =
                        DownloadManager.Holder.INSTANCE.createRequest(item.getDownloadUrl(), file.getAbsolutePath());
                // ThemeManager receives the download callbacks, and the item is attached to the
                // request as its tag.
                request.setListener(manager);
                request.priority = 10;
                request.info.tag = item;
                DownloadManager.Holder.INSTANCE.enqueue(request);
                // The progress listener is stored under the item id while holding the map's lock,
                // and it immediately gets progress 0.
                synchronized (manager.progressListeners) {
                    manager.progressListeners.put(item.getId(), progressListener);
                    progressListener.onItemProgress(0, item);
                }
                break;
        }

        Context context = AppContextHolder.getInstance().getContext();
        ButtonItem item = this.buttonItem;
        String theme;
        // Items that are neither flat nor normal are tagged "custom" in the logged event; flat or
        // normal items are tagged "default".
        if (!this.buttonItem.isFlat() && !this.buttonItem.isNormal()) {
            theme = "custom";
        } else {
            theme = "default";
        }

        ThemeTracker.logButtonEvent(context, item, "set_button", theme);
    }

    @Override
    public final void onClick(View view) {
        // A placeholder item ignores taps entirely, without logging.
        if ("placeholder_id".equals(this.buttonItem.getId())) {
            return;
        }
        Context context = view.getContext();
        String id = this.buttonItem.getId();
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("id", id);
        EventLogger.logEvent("customized", "click_button_info", "event", params);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("layout", "customized");
        bundle.putString("item", "click_button_info");
        bundle.putString("operate_type", "event");
        analytics.logEvent("click_button_info", bundle);
        ((ButtonPanel) this.itemCallback).pendingHolder = this;
        Context context2;

        if (Build.VERSION.SDK_INT >= 23) {
            context2 = view.getContext();
            // The view's context must be a BaseActivity here, or the cast fails.
            BaseActivity activity = (BaseActivity) context2;
            String permissionName = "android.permission.WRITE_EXTERNAL_STORAGE";
            // Both conditions must hold to block: the permission is required and not granted. The
            // request uses request code 4, and the tap ends after a "check_permission" event, so
            // the button is not applied on this tap.
            if (PermissionUtils.isPermissionRequired(activity, permissionName) && !PermissionUtils.isPermissionGranted(activity, permissionName)) {
                if (this.selectListener.shouldShowRequestPermissionRationale(permissionName)) {
                    activity.showPermissionRationale(activity.getString(R.string.permission_rationale_write_external_storage_content, activity.getString(com.kika.modulesystem.R.string.app_name)), new PermissionRationaleCallback(this));
                } else {
                    this.selectListener.requestPermissions(new String[]{permissionName}, 4);
                }
                context2 = AppContextHolder.getInstance().getContext();
                ButtonItem item = this.buttonItem;
                String theme = !this.buttonItem.isFlat() && !this.buttonItem.isNormal() ? "custom" : "default";
                ThemeTracker.logButtonEvent(context2, item, "check_permission", theme);
                return;
            }
            // On API 23 and above, applying also needs the button view to be non-null, while older
            // versions apply unconditionally.
            if (this.button != null) {
                this.applyButton();
            }
        } else {
            this.applyButton();
        }
    }

    /**
     * The button, the selected circle and the retry layout all route clicks to onClick, so tapping
     * any of them runs the same permission and apply flow.
     */
    public ThemeButtonViewHolder(View view, ItemApplyCallback applyCallback, ItemProgressListener progressListener, ItemSelectListener selectListener, ItemClickCallback itemCallback) {
        super(view);
        this.applyCallback = applyCallback;
        this.progressListener = progressListener;
        buttonLayout = view.findViewById(R.id.view_custom_theme_button_item_button_layout);
        button = view.findViewById(R.id.view_custom_theme_button_item_button);
        button.setOnClickListener(this);
        selectedCircle = view.findViewById(R.id.view_custom_theme_button_item_selected_circle);
        selectedCircle.setOnClickListener(this);
        progressLayout = view.findViewById(R.id.view_custom_theme_button_item_progress_layout);
        retryLayout = view.findViewById(R.id.view_custom_theme_button_item_retry_layout);
        retryLayout.setOnClickListener(this);
        this.selectListener = selectListener;
        this.itemCallback = itemCallback;
    }

    public interface ItemApplyCallback {
    }

    public interface ItemClickCallback {
    }

    public interface ItemProgressListener {
        /**
         * Receives download progress for an item; applyButton sends 0 right after queuing the
         * download.
         */
        void onItemProgress(int progress, ButtonItem buttonItem);
    }
}
