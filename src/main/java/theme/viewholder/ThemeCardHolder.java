/*
 * Looks up the theme card's child views by ID once, in the constructor, and keeps them in public
 * fields along with two pixel spacings, so binding code can reach them without searching again.
 */
package theme.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.rose.gold.heart.R;

import base.BaseViewHolder;
import util.DisplayUtils;

public final class ThemeCardHolder extends BaseViewHolder {
    public View itemView;
    public View cardView;
    public ImageView imagePreview;
    public ImageView imageView;
    /**
     * Spacing values come from 6 and 14 dp, computed once per holder.
     */
    public int smallSpacing = DisplayUtils.dpToPx(6.0f);
    public int largeSpacing = DisplayUtils.dpToPx(14.0f);
    public AppCompatImageButton deleteButton;
    public View selectedView;
    public AppCompatImageView soundThemeIcon;
    public View vipView;

    public ThemeCardHolder(View view) {
        super(view);
        // The given view is also kept in this class's own itemView field.
        this.itemView = view;
        // findViewById returns null when the layout lacks an ID, and casting null succeeds, so any
        // of these fields may be null.
        this.cardView = view.findViewById(R.id.card_view);
        this.imageView = (ImageView) view.findViewById(R.id.image_view);
        this.soundThemeIcon = (AppCompatImageView) view.findViewById(R.id.sound_super_theme_icon);
        this.deleteButton = (AppCompatImageButton) view.findViewById(R.id.delete_button_action);
        this.selectedView = view.findViewById(R.id.selected);
        this.imagePreview = (ImageView) view.findViewById(R.id.image_preview_hint);
        this.vipView = view.findViewById(R.id.image_vip);
        AppCompatImageView btnUpdate = (AppCompatImageView) view.findViewById(R.id.btn_update);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
    }
}
