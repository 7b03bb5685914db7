/*
 * Caches the theme row's child views, including its progress bar, in public fields that the
 * constructor fills once, so binding code can use them without searching the view tree again.
 */
package theme.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.rose.gold.heart.R;

import base.BaseViewHolder;

public final class ThemeViewHolder extends BaseViewHolder {
    public View cardView;
    public ImageView imagePreview;
    public ImageView imageView;
    public AppCompatImageButton deleteButton;
    public ProgressBar progressBar;
    public View selectedView;
    public AppCompatImageView soundThemeIcon;
    public View vipView;

    public ThemeViewHolder(View view) {
        super(view);
        // Each findViewById returns null if the layout lacks that ID, and casting null succeeds,
        // so any field may be null for a layout that lacks its view.
        this.cardView = view.findViewById(R.id.card_view);
        this.imageView = (ImageView) view.findViewById(R.id.image_view);
        this.soundThemeIcon = (AppCompatImageView) view.findViewById(R.id.sound_super_theme_icon);
        this.deleteButton = (AppCompatImageButton) view.findViewById(R.id.delete_button_action);
        this.selectedView = view.findViewById(R.id.selected);
        this.imagePreview = (ImageView) view.findViewById(R.id.image_preview_hint);
        this.vipView = view.findViewById(R.id.image_vip);
        AppCompatImageView btnUpdate = (AppCompatImageView) view.findViewById(R.id.btn_update);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
    }
}
