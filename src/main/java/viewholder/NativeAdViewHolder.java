/*
 * Fills a FrameLayout row, inflated by the Companion, with whatever ad object it is bound to.
 */
package viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.rose.gold.heart.R;
import android.view.LayoutInflater;

/** An ad row: shows the ad's view, or its text, in the row's frame. */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public NativeAdViewHolder(View view) {
        super(view);
    }

    public void bind(Object ad) {
        // The inflated native_ad_item root must be a FrameLayout, or this cast fails.
        FrameLayout frame = (FrameLayout) itemView;
        // Clearing first lets a recycled row be rebound without stacking the previous ad's views;
        // a null ad leaves the frame empty.
        frame.removeAllViews();
        if (ad instanceof View) {
            frame.addView((View) ad);
        } else if (ad != null) {
            // Any other object is shown as its toString text in a new TextView.
            TextView text = new TextView(frame.getContext());
            text.setText(ad.toString());
            frame.addView(text);
        }
    }

    public static final class Companion {
        public NativeAdViewHolder create(ViewGroup parent) {
            return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false));
        }
    }
}
