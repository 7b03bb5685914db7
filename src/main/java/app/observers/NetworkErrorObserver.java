package app.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.sound.ui.SoundContentActivity;

import appcontext.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared stateless observer that shows a short toast whenever the observed error flag becomes
 * true; false does nothing, and null fails the not-null check.
 */
public final class NetworkErrorObserver implements Observer {
    public static final NetworkErrorObserver INSTANCE = new NetworkErrorObserver();

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        int soundDefaultId = SoundContentActivity.DEFAULT_ID;
        Intrinsics.checkNotNullExpressionValue(bool, "dataError");
        if (bool.booleanValue()) {
            // Uses the application context from the holder, so the toast does not depend on any
            // activity still being alive; 0 is Toast.LENGTH_SHORT.
            Toast.makeText(AppContextHolder.getInstance().getContext(), R.string.connection_error_network, 0).show();
        }
    }
}
