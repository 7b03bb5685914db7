/*
 * Checks that PreviewPagerAdapter adds each page to the given container with a title tag whose
 * text and background follow its position, and that it reports 300 pages.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ikeyboard.theme.rose.gold.heart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PreviewPagerAdapterTest {
    @Test
    public void pagesCarryTheTagOfTheirPosition() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        PreviewPagerAdapter adapter = new PreviewPagerAdapter();
        // Each row holds a position, the expected title string resource and the expected
        // background drawable resource.
        int[][] cases = {
                {0, R.string.whatsapp, R.drawable.bg_keyboard_more_tag_wa},
                {1, R.string.telegram, R.drawable.bg_keyboard_more_tag_tg},
                {2, R.string.all, R.drawable.bg_keyboard_more_tag_all},
        };
        for (int[] c : cases) {
            // instantiateItem both creates the page and attaches it to the container, as the
            // parent check confirms.
            LinearLayout page = (LinearLayout) adapter.instantiateItem(container, c[0]);
            assertSame(container, page.getParent());
            TextView title = page.findViewById(R.id.titleTV);
            assertEquals(context.getString(c[1]), title.getText().toString());
            // getCreatedFromResId gives the drawable resource the title's background was loaded
            // from.
            assertEquals(c[2], Shadows.shadowOf(title.getBackground()).getCreatedFromResId());
        }
        // The page count is a fixed 300, not the number of positions checked.
        assertEquals(300, adapter.getCount());
    }
}
