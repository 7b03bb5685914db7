package nativead.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
        AdManager.getSlot("native5").giveAd(new NativeAd("Title", "Body", "Install", icon, media));

        AdManager.showNativeAd(container, "native5", null, activity);

        assertEquals(1, container.getChildCount());
        assertEquals("Title", ((TextView) container.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("Body", ((TextView) container.findViewById(R.id.ad_desc)).getText().toString());
        assertEquals("Install", ((TextView) container.findViewById(R.id.ad_button)).getText().toString());
        assertSame(icon, ((ImageView) container.findViewById(R.id.ad_icon)).getDrawable());
        ImageView mediaImage = (ImageView) ((FrameLayout) container.findViewById(R.id.media_view)).getChildAt(0);
        assertSame(media, mediaImage.getDrawable());
        assertEquals(ImageView.ScaleType.CENTER_CROP, mediaImage.getScaleType());
    }

    @Test
    public void missingViewIsNamed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An inflater that leaves the id off adChoice, the second view the factory checks.
        LayoutInflater inflater = LayoutInflater.from(activity).cloneInContext(activity);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
                return id == R.id.adChoice ? new TextView(context) : null;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        FrameLayout parent = new FrameLayout(new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                return Context.LAYOUT_INFLATER_SERVICE.equals(name) ? inflater : super.getSystemService(name);
            }
        });
        try {
            new NativeAdWithMediaFactory().createBinding(parent);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.ikeyboard.theme.rose.gold.heart:id/adChoice",
                    e.getMessage());
        }
    }
}
