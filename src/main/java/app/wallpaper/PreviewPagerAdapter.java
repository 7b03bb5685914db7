/*
 * Supplies a ViewPager with preview pages built from one layout. Each page's tag text, tag
 * background and screenshot are chosen by asking PreviewPages about its position. The page view
 * itself serves as the key object: instantiateItem adds it to the container and returns it,
 * isViewFromObject matches it by identity, and destroyItem removes it.
 */
package app.wallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerAdapter;

import com.ikeyboard.theme.rose.gold.heart.R;

import preview.PreviewPages;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewPagerAdapter extends PagerAdapter {
    @Override
    public final int getCount() {
        // The page count is fixed at 300 and does not depend on any data.
        return 300;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "obj");
        // Identity comparison works because instantiateItem returns the same root view it added to
        // the container.
        return view == obj;
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_item, viewGroup, false);
        // missingId follows each lookup, so the exception names the first missing child.
        int missingId = R.id.previewIV;
        ImageView previewIV = (ImageView) ViewBindings.findChildViewById(root, R.id.previewIV);
        if (previewIV != null) {
            missingId = R.id.titleTV;
            TextView titleTV = (TextView) ViewBindings.findChildViewById(root, R.id.titleTV);
            if (titleTV != null) {
                LinearLayout rootLayout = (LinearLayout) root;
                // The generic screenshot is the default. Only the two page types that PreviewPages
                // picks out replace it.
                int previewRes = R.drawable.keyboard_preview_screenshot;
                // The first check wins, so a position that both checks accept gets the first
                // style.
                if (PreviewPages.isWhatsAppPage(position)) {
                    titleTV.setText(R.string.whatsapp);
                    titleTV.setBackgroundResource(R.drawable.bg_keyboard_more_tag_wa);
                    previewRes = R.drawable.keyboard_preview_screenshot_wa;
                } else if (PreviewPages.isTelegramPage(position)) {
                    titleTV.setText(R.string.telegram);
                    titleTV.setBackgroundResource(R.drawable.bg_keyboard_more_tag_tg);
                    previewRes = R.drawable.keyboard_preview_screenshot_tg;
                } else {
                    titleTV.setText(R.string.all);
                    titleTV.setBackgroundResource(R.drawable.bg_keyboard_more_tag_all);
                }
                previewIV.setImageResource(previewRes);
                // MATCH_PARENT in both dimensions; the view must be added here because the
                // pager does not add it.
                viewGroup.addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
                return rootLayout;
            }
        }
        // This is reached only when a required child is absent. The message uses the resource name
        // of that child's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "object");
        // This undoes the addView in instantiateItem. It relies on obj being the page view
        // returned there.
        viewGroup.removeView((View) obj);
    }
}
