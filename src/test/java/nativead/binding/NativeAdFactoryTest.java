/*
 * Checks that AdManager.showNativeAd puts one layout in the container and fills it from a NativeAd
 * given to the "native5" slot: the title, body and button texts, the icon, and an ImageView that
 * holds the media.
 */
package nativead.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.theme.rose.gold.heart.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdManager;
import ads.NativeAd;

@RunWith(RobolectricTestRunner.class)
public class NativeAdFactoryTest {
    @After
    public void tearDown() {
        AdManager.reset();
    }

    @Test
    public void givenAdIsShownThroughTheMediaLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        Drawable icon = new ColorDrawable(Color.RED);
        Drawable media = new ColorDrawable(Color.BLUE);
        // "native5" is neither "native2" nor "native3" and does not contain "banner", so
        // nativeAdView builds it with NativeAdWithMediaFactory.
        AdManager.getSlot("native5").giveAd(new NativeAd("Title", "Body", "Install", icon, media));

        AdManager.showNativeAd(container, "native5", null, activity);

        // showNativeAd clears the container first, so exactly one child, the filled layout, is
        // expected.
        assertEquals(1, container.getChildCount());
        assertEquals("Title", ((TextView) container.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("Body", ((TextView) container.findViewById(R.id.ad_desc)).getText().toString());
        assertEquals("Install", ((TextView) container.findViewById(R.id.ad_button)).getText().toString());
        assertSame(icon, ((ImageView) container.findViewById(R.id.ad_icon)).getDrawable());
        // fillMedia puts a single ImageView in the media holder; CENTER_CROP is the scale type the
        // with-media factory gives, where the native2 and native3 layouts use FIT_CENTER.
        ImageView mediaImage = (ImageView) ((FrameLayout) container.findViewById(R.id.media_view)).getChildAt(0);
        assertSame(media, mediaImage.getDrawable());
        assertEquals(ImageView.ScaleType.CENTER_CROP, mediaImage.getScaleType());
    }
}
