package app.wallpaper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager showing the keyboard screenshots of {@link PreviewPagerAdapter}. */
public class PreviewPager extends ViewPager {
    public PreviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The adapter is set in the constructor, so a pager inflated from XML has its pages at
        // once.
        setAdapter(new PreviewPagerAdapter());
    }
}
