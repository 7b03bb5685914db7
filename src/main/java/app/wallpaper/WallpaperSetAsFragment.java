/*
 * Lets the user choose where a wallpaper bitmap is applied and hands the bitmap to a background
 * SwitchTask. createBinding inflates the layout and checks that every required child exists.
 * setupAdAndButtons shows a native ad and fills the buttons list according to API level.
 * setListeners routes three text views to onClick, which turns the clicked view into a target
 * code. applyWallpaper then hides the buttons and shows progress. It gets the bitmap from a Glide
 * load of the image URL, from a coroutine when the URL is empty, or from a bundled default
 * resource when no wallpaper argument exists. These methods use binding and assert it non-null, so
 * they must run while the view exists.
 */
package app.wallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AdManager;

import databinding.WallpaperSetAsFragmentBinding;

import fragment.BindingFragment;

import runnables.SwitchRunnable;

import kotlin.jvm.internal.Intrinsics;

import tasks.SwitchTask;

import utils.ResourceUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The fragment is its own click listener, and onClick tells the buttons apart by comparing views.
 */
public final class WallpaperSetAsFragment extends BindingFragment implements View.OnClickListener {
    public static final CompanionHolder Companion = new CompanionHolder();
    /**
     * Set only when the host context implements the interface, so it can stay null.
     */
    public OnSetAsListener listener;
    /**
     * Holds the views that are shown during setup and hidden again once applying starts.
     */
    public final ArrayList<View> buttons = new ArrayList<>();

    /**
     * A callback for a host that wants to hear the chosen target. It uses the same Integer codes
     * as applyWallpaper.
     */
    public interface OnSetAsListener {
        void onTargetSelected(@Nullable Integer num);
    }

    public static final class CompanionHolder {
    }

    @NonNull
    @Override
    public final ViewBinding createBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View root = layoutInflater.inflate(R.layout.wallpaper_set_as_fragment, viewGroup, false);
        // id always names the child being looked up, so the exception below reports the first one
        // that is missing.
        int id = R.id.adFrame;
        CardView cardView = (CardView) ViewBindings.findChildViewById(root, R.id.adFrame);
        if (cardView != null) {
            id = R.id.bottomSpace;
            Space space = (Space) ViewBindings.findChildViewById(root, R.id.bottomSpace);
            if (space != null) {
                id = R.id.progressBar;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.progressBar);
                if (frameLayout != null) {
                    id = R.id.setAsBothDivider;
                    View bothDivider = ViewBindings.findChildViewById(root, R.id.setAsBothDivider);
                    if (bothDivider != null) {
                        id = R.id.setAsBothTV;
                        TextView bothView = (TextView) ViewBindings.findChildViewById(root, R.id.setAsBothTV);
                        if (bothView != null) {
                            id = R.id.setAsLockscreenDivider;
                            View lockscreenDivider = ViewBindings.findChildViewById(root, R.id.setAsLockscreenDivider);
                            if (lockscreenDivider != null) {
                                id = R.id.setAsLockscreenTV;
                                TextView lockscreenView = (TextView) ViewBindings.findChildViewById(root, R.id.setAsLockscreenTV);
                                if (lockscreenView != null) {
                                    id = R.id.setAsWallpaperTV;
                                    TextView wallpaperView = (TextView) ViewBindings.findChildViewById(root, R.id.setAsWallpaperTV);
                                    if (wallpaperView != null) {
                                        id = R.id.topSpace;
                                        Space topSpace = (Space) ViewBindings.findChildViewById(root, R.id.topSpace);
                                        if (topSpace != null) {
                                            id = R.id.touchView;
                                            View touchView = ViewBindings.findChildViewById(root, R.id.touchView);
                                            if (touchView != null) {
                                                // topSpace and bottomSpace are checked for presence
                                                // but are not passed to the binding.
                                                return new WallpaperSetAsFragmentBinding((RelativeLayout) root, cardView, frameLayout, bothDivider, bothView, lockscreenDivider, lockscreenView, wallpaperView, touchView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only if some required child is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void setupAdAndButtons() {
        ViewBinding adBinding = this.binding;
        Intrinsics.checkNotNull(adBinding);
        CardView cardView = ((WallpaperSetAsFragmentBinding) adBinding).adFrame;
        Intrinsics.checkNotNullExpressionValue(cardView, "binding.adFrame");
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        AdManager adManager = AdManager.INSTANCE;
        // The native ad is shown in adFrame first. The following loadAd call then requests another
        // ad for the same native2 slot.
        adManager.showNativeAd(cardView, "native2", null, activity);
        adManager.loadAd(activity, "native2", null);
        // On API 24 and later the lock-screen and combined options are offered, together with
        // their dividers. That adds five views to the list.
        if (Build.VERSION.SDK_INT >= 24) {
            ViewBinding wallpaperBinding = this.binding;
            Intrinsics.checkNotNull(wallpaperBinding);
            this.buttons.add(((WallpaperSetAsFragmentBinding) wallpaperBinding).setAsWallpaperTV);
            ViewBinding lockscreenDividerBinding = this.binding;
            Intrinsics.checkNotNull(lockscreenDividerBinding);
            this.buttons.add(((WallpaperSetAsFragmentBinding) lockscreenDividerBinding).setAsLockscreenDivider);
            ViewBinding lockscreenBinding = this.binding;
            Intrinsics.checkNotNull(lockscreenBinding);
            this.buttons.add(((WallpaperSetAsFragmentBinding) lockscreenBinding).setAsLockscreenTV);
            ViewBinding bothDividerBinding = this.binding;
            Intrinsics.checkNotNull(bothDividerBinding);
            this.buttons.add(((WallpaperSetAsFragmentBinding) bothDividerBinding).setAsBothDivider);
            ViewBinding bothBinding = this.binding;
            Intrinsics.checkNotNull(bothBinding);
            this.buttons.add(((WallpaperSetAsFragmentBinding) bothBinding).setAsBothTV);
        } else {
            // Below API 24 only the plain wallpaper button is collected, so the other two options
            // keep their layout visibility.
            ViewBinding wallpaperBinding = this.binding;
            Intrinsics.checkNotNull(wallpaperBinding);
            this.buttons.add(((WallpaperSetAsFragmentBinding) wallpaperBinding).setAsWallpaperTV);
        }
        for (View button : this.buttons) {
            // Only the buttons collected above become visible, leaving the others in their layout
            // state.
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setListeners() {
        ViewBinding wallpaperBinding = this.binding;
        Intrinsics.checkNotNull(wallpaperBinding);
        ((WallpaperSetAsFragmentBinding) wallpaperBinding).setAsWallpaperTV.setOnClickListener(this);
        ViewBinding lockscreenBinding = this.binding;
        Intrinsics.checkNotNull(lockscreenBinding);
        ((WallpaperSetAsFragmentBinding) lockscreenBinding).setAsLockscreenTV.setOnClickListener(this);
        ViewBinding bothBinding = this.binding;
        Intrinsics.checkNotNull(bothBinding);
        ((WallpaperSetAsFragmentBinding) bothBinding).setAsBothTV.setOnClickListener(this);
    }

    @Override
    public final void onClick(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        ViewBinding wallpaperBinding = this.binding;
        Intrinsics.checkNotNull(wallpaperBinding);
        if (Intrinsics.areEqual(view, ((WallpaperSetAsFragmentBinding) wallpaperBinding).setAsWallpaperTV)) {
            // On API 24 and later the wallpaper button passes 1. Below that it falls through to
            // applyWallpaper(null).
            if (Build.VERSION.SDK_INT >= 24) {
                applyWallpaper(1);
                return;
            }
        } else {
            ViewBinding lockscreenBinding = this.binding;
            Intrinsics.checkNotNull(lockscreenBinding);
            // A view that is neither the wallpaper, lock-screen nor combined button returns
            // without applying anything.
            if (!Intrinsics.areEqual(view, ((WallpaperSetAsFragmentBinding) lockscreenBinding).setAsLockscreenTV)) {
                ViewBinding bothBinding = this.binding;
                Intrinsics.checkNotNull(bothBinding);
                if (!Intrinsics.areEqual(view, ((WallpaperSetAsFragmentBinding) bothBinding).setAsBothTV)) {
                    return;
                }
            } else if (Build.VERSION.SDK_INT >= 24) {
                applyWallpaper(2);
                return;
            }
        }
        applyWallpaper(null);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that does not implement the interface leaves listener unchanged.
        if (context instanceof OnSetAsListener) {
            this.listener = (OnSetAsListener) context;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // view.post defers the SwitchRunnable until the view's message queue runs it, after
        // onViewCreated has returned.
        view.post(new SwitchRunnable(this, view, 9));
    }

    public final void loadImage(String imageUrl, Integer target) {
        // Glide.with(this) binds the request to this fragment's lifecycle.
        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(imageUrl);
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // The result is dropped if the fragment is no longer added by the time the bitmap
                // arrives.
                if (WallpaperSetAsFragment.this.isAdded()) {
                    WallpaperSetAsFragment fragment = WallpaperSetAsFragment.this;
                    Objects.requireNonNull(fragment);
                    // Each call applies the bitmap off the main thread on a new single-thread
                    // executor, which is shut down once its task has run.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.submit(new SwitchTask(fragment, bitmap, target, 1));
                    executor.shutdown();
                }
            }

            @Override
            public final void onLoadCleared(@Nullable Drawable drawable) {
            }
        });
    }

    // num: 1 for the wallpaper, 2 for the lock screen, null for both
    public final void applyWallpaper(Integer num) {
        // Buttons are hidden before the progress bar appears, so a second option cannot be tapped
        // while the first is in progress.
        for (View button : this.buttons) {
            // INVISIBLE keeps the sheet's layout size while the progress bar is showing.
            button.setVisibility(View.INVISIBLE);
        }
        ViewBinding progressBinding = this.binding;
        Intrinsics.checkNotNull(progressBinding);
        View progressBar = ((WallpaperSetAsFragmentBinding) progressBinding).progressBar;
        boolean hasImageUrl = true;
        progressBar.setVisibility(View.VISIBLE);
        // Missing arguments or a missing "wallpaper" entry both lead to the bundled default image
        // below.
        Bundle arguments = getArguments();
        Wallpaper wallpaper = null;
        if (arguments != null) {
            wallpaper = (Wallpaper) arguments.getParcelable("wallpaper");
        }
        if (wallpaper != null) {
            // An empty URL sends the work to the coroutine path instead of Glide.
            if (wallpaper.getContent().getImageUrl().length() <= 0) {
                hasImageUrl = false;
            }
            if (hasImageUrl) {
                this.loadImage(wallpaper.getContent().getImageUrl(), num);
            } else {
                // loads the bitmap in the fragment's lifecycle scope
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadBitmapAction(wallpaper, this, num, null));
            }
        } else {
            // The default drawable is chosen by ResourceUtils from these resources and decoded on
            // the calling thread. A failed decode gives null, which the check below turns into an
            // exception.
            Resources resources = getResources();
            Resources resourcesForId = getResources();
            Intrinsics.checkNotNullExpressionValue(resourcesForId, "resources");
            Bitmap bitmap = BitmapFactory.decodeResource(resources, ResourceUtils.getDefaultWallpaperRes(resourcesForId));
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            // This matches the Glide path: one single-thread executor per call, shut down right
            // after the task is submitted.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new SwitchTask(this, bitmap, num, 1));
            executor.shutdown();
        }
    }
}
