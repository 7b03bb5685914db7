package runnables;

import android.view.View;

import app.wallpaper.WallpaperSetAsFragment;
import databinding.WallpaperSetAsFragmentBinding;

/** Work posted to run after a view's layout; the kind picks the work. */
public final class SwitchRunnable implements Runnable {
    private final Object receiver;
    private final View view;
    private final int kind;

    public SwitchRunnable(Object receiver, View view, int kind) {
        this.receiver = receiver;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                // set-as sheet: a tap outside the sheet closes it
                WallpaperSetAsFragment sheet = (WallpaperSetAsFragment) receiver;
                // With no binding there is no view to listen on, so nothing is set.
                if (sheet.binding != null) {
                    ((WallpaperSetAsFragmentBinding) sheet.binding).touchView.setOnClickListener(
                            v -> sheet.getParentFragmentManager().beginTransaction().remove(sheet).commitAllowingStateLoss());
                }
                break;
            }
            default:
                break;
        }
    }
}
