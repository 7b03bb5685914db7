/*
 * Holds a card cell and its content and icon images. The item layout's root view must itself be a
 * RatioCardView, or the cast fails. The card's ratio is fixed at 1.35 when the holder is built.
 */
package app.theme.custom;

import android.view.View;
import android.widget.ImageView;

import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.widget.RatioCardView;

import base.BaseViewHolder;

public final class CardViewHolder extends BaseViewHolder {
    public RatioCardView cardView;
    public ImageView contentImage;
    public ImageView iconImage;

    public CardViewHolder(View view) {
        super(view);
        cardView = (RatioCardView) view;
        contentImage = (ImageView) view.findViewById(R.id.iv_content);
        iconImage = (ImageView) view.findViewById(R.id.iv_icon);
        cardView.setRatio(1.35f);
    }
}
