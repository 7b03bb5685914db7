/*
 * Coroutine body that hands the image work to a new single-thread executor and returns Unit at
 * once, without waiting for it. The worker loads the wallpaper's thumbnail through Glide and waits
 * for the result. Any failure falls back to decoding the default wallpaper resource. Either bitmap
 * then goes to a SwitchTask, together with the fragment and target.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tasks.SwitchTask;
import utils.ResourceUtils;

/** For a wallpaper with no image URL: off the main thread, its thumbnail (else the app's own) is set for the target. */
public final class LoadBitmapAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Wallpaper wallpaper;
    private final WallpaperSetAsFragment fragment;
    private final Integer target;

    public LoadBitmapAction(Wallpaper wallpaper, WallpaperSetAsFragment fragment, Integer target, Continuation<?> continuation) {
        this.wallpaper = wallpaper;
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // requireContext throws if the fragment is not attached, so this is read on the calling
        // thread. The application context also outlives the fragment.
        Context context = fragment.requireContext().getApplicationContext();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {
            Bitmap bitmap;
            try {
                // get() blocks only the worker thread until Glide delivers the bitmap or fails.
                bitmap = Glide.with(context).asBitmap().load(wallpaper.getThumbUrl()).submit().get();
            } catch (Exception e) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), ResourceUtils.getDefaultWallpaperRes(context.getResources()));
            }
            new SwitchTask(fragment, bitmap, target, 1).run();
        });
        // shutdown lets the task already submitted finish, then ends the thread. No further tasks
        // are accepted.
        executor.shutdown();
        return Unit.INSTANCE;
    }
}
