/*
 * For kind 1, sets a bitmap as the wallpaper for the set-as sheet; any other kind does nothing. It
 * sets the bitmap through WallpaperManager and then posts the outcome to the main thread. There, a
 * success goes to the sheet's listener, and a failure brings the sheet's choices back.
 */
package tasks;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.wallpaper.WallpaperSetAsFragment;
import databinding.WallpaperSetAsFragmentBinding;

/** Background work of several screens; the kind picks the work. */
public final class SwitchTask implements Runnable {
    private final Object receiver;
    private final Bitmap bitmap;
    private final Integer target;
    private final int kind;

    public SwitchTask(Object receiver, Bitmap bitmap, Integer target, int kind) {
        this.receiver = receiver;
        this.bitmap = bitmap;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        // sets the bitmap as wallpaper for the target (1 home, 2 lock screen, null both), then tells the page
        WallpaperSetAsFragment sheet = (WallpaperSetAsFragment) receiver;
        boolean set = true;
        try {
            WallpaperManager manager = WallpaperManager.getInstance(sheet.requireContext().getApplicationContext());
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24 the bitmap goes to the given target flag, or to both the home and
                // lock screens when target is null; it uses no crop and allows backup.
                manager.setBitmap(bitmap, null, true, target == null ? WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK : target);
            } else {
                // Older versions take no target, so only the system wallpaper is set.
                manager.setBitmap(bitmap);
            }
        } catch (Exception e) {
            // Any exception counts as not set.
            set = false;
        }
        // An effectively final copy, because the lambda needs one.
        boolean done = set;
        // The posted code touches views and the listener, so it runs on the main looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            // When there is no listener, a success changes nothing on screen.
            if (done && sheet.listener != null) {
                sheet.listener.onTargetSelected(target);
            } else if (!done && sheet.binding != null) {
                // not set: the choices come back
                ((WallpaperSetAsFragmentBinding) sheet.binding).progressBar.setVisibility(View.GONE);
                for (View button : sheet.buttons) {
                    button.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
