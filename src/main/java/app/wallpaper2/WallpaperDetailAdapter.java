/*
 * Supplies the pages of a horizontal preview strip for one wallpaper. There are always three
 * pages, each showing the wallpaper image together with a scene drawable chosen by position.
 * WallpaperListAdapter creates one of these for every preview row it binds, and the view binding
 * is built here by hand from the inflated layout.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import databinding.WallpaperDetailItemBinding;

import utils.ResourceUtils;

public final class WallpaperDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Wallpaper wallpaper;

    public WallpaperDetailAdapter(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_detail_item, parent, false);
        // missingId tracks the view currently being looked up, so the exception names the first
        // absent child; for example, when sceneIV exists but wallpaperIV does not, the message
        // names wallpaperIV.
        int missingId = R.id.sceneIV;
        AppCompatImageView sceneView = ViewBindings.findChildViewById(view, R.id.sceneIV);
        if (sceneView != null) {
            missingId = R.id.wallpaperIV;
            AppCompatImageView wallpaperView = ViewBindings.findChildViewById(view, R.id.wallpaperIV);
            if (wallpaperView != null) {
                WallpaperDetailItemBinding binding =
                        new WallpaperDetailItemBinding((FrameLayout) view, sceneView, wallpaperView);
                return new DetailViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DetailViewHolder detailHolder = (DetailViewHolder) holder;
        int scene;
        // Position 1 previews the desktop, position 2 the lock screen; position 0 has no scene
        switch (position) {
            case 1:
                scene = R.drawable.preview_desktop;
                break;
            case 2:
                scene = R.drawable.preview_lockscreen;
                break;
            case 0:
            default:
                scene = 0;
                break;
        }
        // With a wallpaper, Glide shows the placeholder and then the thumbnail URL until the full
        // image URL arrives, all center-cropped. Without one, a default wallpaper resource from
        // ResourceUtils is loaded instead.
        Context context = detailHolder.itemView.getContext();
        RequestBuilder<Drawable> wallpaperRequest;
        if (wallpaper != null) {
            wallpaperRequest = Glide.with(context).load(wallpaper.getContent().getImageUrl())
                    .thumbnail(Glide.with(context).load(wallpaper.getThumbUrl()))
                    .placeholder(R.drawable.promotion_keyboard_placeholder)
                    .centerCrop();
        } else {
            wallpaperRequest = Glide.with(context).load(ResourceUtils.getDefaultWallpaperRes(context.getResources()));
        }
        wallpaperRequest.into(detailHolder.binding.wallpaperIV);
        Glide.with(context).load(scene).into(detailHolder.binding.sceneIV);
    }

    @Override
    public int getItemCount() {
        // This fixed count matches the three cases in onBindViewHolder; any extra position would
        // fall to the default case and get a scene id of 0.
        return 3;
    }

    public static final class DetailViewHolder extends RecyclerView.ViewHolder {

        public final WallpaperDetailItemBinding binding;

        public DetailViewHolder(@NonNull WallpaperDetailItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
