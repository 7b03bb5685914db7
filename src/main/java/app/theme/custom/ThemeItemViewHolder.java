/*
 * Holds one theme thumbnail cell: a ratio image fixed at 1.35, a circular progress bar with its
 * background view, a "new" tag, and a selected background and image. Each view is looked up by id
 * once, when the holder is created, so binding code can show or hide them without further lookups.
 */
package app.theme.custom;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.rose.gold.heart.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.bralerix.widget.RatioImageView;

import base.BaseViewHolder;

public final class ThemeItemViewHolder extends BaseViewHolder {
    public RatioImageView ratioImage;
    public CircularProgressBar progressBar;
    public View progressBackground;
    public View newTagView;
    public View selectedBackground;
    public AppCompatImageView selectedImage;

    public ThemeItemViewHolder(View view) {
        super(view);
        ratioImage = (RatioImageView) view.findViewById(R.id.iv_content);
        progressBar = (CircularProgressBar) view.findViewById(R.id.pb_Loading);
        progressBackground = view.findViewById(R.id.v_pb_background);
        ratioImage.setRatio(1.35f);
        newTagView = view.findViewById(R.id.v_tag_new);
        selectedImage = (AppCompatImageView) view.findViewById(R.id.selected);
        selectedBackground = view.findViewById(R.id.view_selected_background);
    }
}
