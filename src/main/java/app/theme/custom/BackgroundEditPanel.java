/*
 * Drives the DIY creator's background and effect panels. The constructor wires the blur and
 * opacity seek bars, fills the background list with a colours title, four colour cards and a
 * pictures title, fills the effect list with three effects, and asks the server for page 1 of
 * wallpapers, appending the unlocked ones. Clicks go to onItemClick: a colour becomes a small
 * bitmap, and a picture already saved in the files directory is decoded. A picture not yet saved
 * is downloaded with this panel as listener, and its completion clicks it again. selected,
 * selectedEffect and progress decide how each row is drawn.
 */
package app.theme.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.themecreator.model.ButtonEffectItem;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.rose.gold.heart.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.errornotify.DiyBackgroundState;
import download.DownloadManager;
import download.DownloadRequest;
import retrofit2.Response;

/** The DIY creator's backgrounds (colours, and free pictures from the server), blur, opacity and effect panels. */
public final class BackgroundEditPanel implements DownloadRequest.Listener {
    /**
     * Receives the editor's changes; the panel itself calls only onBackgroundChanged, and the
     * other methods are left to the seek-bar and effect listeners it is handed to.
     */
    public interface ThemeEditorListener {
        void hideKeyboard();

        void onBlurChanged(float blur, boolean done);

        void onOpacityChanged(int opacity);

        void onBackgroundChanged(Bitmap background);
    }

    /**
     * Four colour-card values; the effect swatches also index into this array by effect type, so
     * types 0 to 2 must stay within its length.
     */
    private static final int[] COLORS = {0xFFB76E79, 0xFFE91E63, 0xFF3F51B5, 0xFF212121};
    /**
     * Layouts indexed by the view type from getItemViewType (0 title, 1 colour card, 2 picture, 3
     * effect), so the two orders must match.
     */
    private static final int[] LAYOUTS = {R.layout.custom_group_title_item, R.layout.custom_card_item,
            R.layout.custom_theme_item, R.layout.custom_be_item};
    public final BlurSeekBarListener blur;
    public final OpacitySeekBarListener opacity;
    public final Items backgrounds = new Items();
    public final Items effects = new Items();
    /** Pictures being fetched, by key: how far. */
    public final Map<String, Integer> progress = new HashMap<>();
    /**
     * The chosen background, either an Integer colour or a Wallpaper; colour cards match it by
     * equals, pictures by identity.
     */
    public Object selected;
    public Object selectedEffect;
    private final ThemeEditorListener listener;
    private final File dir;

    public BackgroundEditPanel(View root, ThemeEditorListener listener) {
        this.listener = listener;
        Context context = root.getContext();
        dir = context.getFilesDir();
        blur = new BlurSeekBarListener(root.findViewById(R.id.blur_panel), listener);
        blur.blurSeekBar.setOnSeekBarChangeListener(blur);
        opacity = new OpacitySeekBarListener(root.findViewById(R.id.opacity_panel), listener);
        opacity.opacitySeekBar.setOnSeekBarChangeListener(opacity);
        new EffectHideKeyboardListener(root.findViewById(R.id.effect_panel), listener);
        backgrounds.list.add(context.getString(R.string.custom_colors));
        for (int color : COLORS) {
            backgrounds.list.add(color);
        }
        backgrounds.list.add(context.getString(R.string.custom_pictures));
        for (int i = 0; i < 3; i++) {
            effects.list.add(new ButtonEffectItem(i, "effect" + i));
        }
        selectedEffect = effects.list.get(0);
        GridLayoutManager grid = new GridLayoutManager(context, 3);
        // Title strings span all three columns while colours and pictures take one cell, so the
        // four colour cards fill one row and one cell of the next.
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return backgrounds.list.get(position) instanceof String ? 3 : 1;
            }
        });
        RecyclerView list = root.findViewById(R.id.background_list);
        list.setLayoutManager(grid);
        list.setAdapter(backgrounds);
        list = root.findViewById(R.id.effect_list);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(effects);
        RequestManager.getInstance().getApi().getWallpapers(1).enqueue(new RequestManager.Callback<ResultData<List<Wallpaper>>>() {
            @Override
            public void onSuccess(Response<ResultData<List<Wallpaper>>> response, Object body) {
                for (Wallpaper picture : response.body().data) {
                    if (!picture.locked) {
                        backgrounds.list.add(picture);
                    }
                }
                backgrounds.notifyDataSetChanged();
            }
        });
    }

    private File file(Wallpaper picture) {
        return new File(dir, "bg_" + picture.key + ".png");
    }

    /** A colour or fetched picture becomes the background; a picture not here is fetched first. */
    void onItemClick(Object item) {
        if (item instanceof ButtonEffectItem) {
            selectedEffect = item;
            effects.notifyDataSetChanged();
        } else if (item instanceof Integer) {
            // A colour becomes an 8 by 8 bitmap filled with it, so the listener always receives a
            // bitmap.
            Bitmap color = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            color.eraseColor((Integer) item);
            choose(item, color);
        } else if (item instanceof Wallpaper && file((Wallpaper) item).exists()) {
            choose(item, BitmapFactory.decodeFile(file((Wallpaper) item).getPath()));
        } else if (item instanceof Wallpaper && !progress.containsKey(((Wallpaper) item).key)) {
            Wallpaper picture = (Wallpaper) item;
            DownloadRequest request = DownloadManager.Holder.INSTANCE.createRequest(picture.getContent().getImageUrl(), file(picture).getPath());
            request.info.tag = picture;
            request.setListener(this);
            // Reporting 0 first puts the key into progress at once, which blocks repeat downloads
            // and shows the bar before any byte arrives.
            onProgress(request, 0);
            DownloadManager.Holder.INSTANCE.enqueue(request);
        }
    }

    private void choose(Object item, Bitmap background) {
        selected = item;
        // Only a picture from the server records its address in the shared state; choosing a
        // colour clears it to null.
        DiyBackgroundState.imageUrl = item instanceof Wallpaper ? ((Wallpaper) item).getContent().getImageUrl() : null;
        opacity.applyEnabledColor();
        listener.onBackgroundChanged(background);
        backgrounds.notifyDataSetChanged();
    }

    @Override
    public void onProgress(DownloadRequest request, int done) {
        progress.put(((Wallpaper) request.info.tag).key, done);
        backgrounds.notifyDataSetChanged();
    }

    @Override
    public void onComplete(DownloadRequest request, boolean ok) {
        // Removing the key hides the progress bar whether or not the download worked, so a failed
        // picture can be tapped again.
        progress.remove(((Wallpaper) request.info.tag).key);
        backgrounds.notifyDataSetChanged();
        if (ok) {
            // On success the picture is clicked again, and since its file now exists it becomes
            // the selected background.
            onItemClick(request.info.tag);
        }
    }

    private static void show(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** A list of titles, colour cards, pictures or effects. */
    public final class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<Object> list = new ArrayList<>();

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object item = list.get(position);
            // Row kinds by class: String title 0, Integer colour 1, Wallpaper picture 2, and
            // anything else (the effects) 3.
            return item instanceof String ? 0 : item instanceof Integer ? 1 : item instanceof Wallpaper ? 2 : 3;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LAYOUTS[type], parent, false);
            RecyclerView.ViewHolder holder = type == 0 ? new GroupTitleViewHolder(view) : type == 1 ? new CardViewHolder(view)
                    : type == 2 ? new ThemeItemViewHolder(view) : new BeItemViewHolder(view);
            view.setOnClickListener(v -> onItemClick(list.get(holder.getBindingAdapterPosition())));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = list.get(position);
            if (holder instanceof GroupTitleViewHolder) {
                ((GroupTitleViewHolder) holder).groupTitle.setText((String) item);
            } else if (holder instanceof CardViewHolder) {
                ((CardViewHolder) holder).contentImage.setImageDrawable(new ColorDrawable((Integer) item));
                // The Integer is compared by value, so the tick shows on the card whose colour
                // equals the selected one.
                show(((CardViewHolder) holder).iconImage, item.equals(selected));
            } else if (holder instanceof ThemeItemViewHolder) {
                ThemeItemViewHolder view = (ThemeItemViewHolder) holder;
                Wallpaper picture = (Wallpaper) item;
                Integer done = progress.get(picture.key);
                Glide.with(view.ratioImage).load(picture.getThumbUrl()).into(view.ratioImage);
                // A picture shows the bar while downloading, a new tag when it is neither
                // downloading nor saved, and the tick when selected.
                show(view.progressBar, done != null);
                show(view.progressBackground, done != null);
                view.progressBar.setProgress(done == null ? 0 : done);
                show(view.newTagView, done == null && !file(picture).exists());
                show(view.selectedImage, item == selected);
                show(view.selectedBackground, item == selected);
            } else {
                BeItemViewHolder view = (BeItemViewHolder) holder;
                // An effect's swatch takes the colour at its type's index in COLORS; for example,
                // type 1 uses the second colour.
                view.imageView.setImageDrawable(new ColorDrawable(COLORS[((ButtonEffectItem) item).type]));
                show(view.selectedCircle, item == selectedEffect);
            }
        }
    }
}
