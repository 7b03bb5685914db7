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
        Boolean dataError = (Boolean) obj;
        int soundDefaultId = SoundContentActivity.DEFAULT_ID;
        Intrinsics.checkNotNullExpressionValue(dataError, "dataError");
        if (dataError.booleanValue()) {
            // Uses the application context from the holder, so the toast does not depend on any
            // activity still being alive.
            Toast.makeText(AppContextHolder.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
    }
}
