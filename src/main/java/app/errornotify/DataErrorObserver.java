/*
 * Observes a Boolean and, each time the value is true, shows a short network-error toast; a false
 * value does nothing, and a null value throws when unboxed.
 */
package app.errornotify;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.rose.gold.heart.R;
import com.bralerix.themecreator.DiyThemeSaveActivity;

import appcontext.AppContextHolder;

public final class DataErrorObserver implements Observer {

    /**
     * One shared instance; the observer keeps no state.
     */
    public static final DataErrorObserver INSTANCE = new DataErrorObserver();

    @Override
    public final void onChanged(Object obj) {
        Boolean dataError = (Boolean) obj;
        int defaultId = DiyThemeSaveActivity.DEFAULT_ID;
        if (dataError.booleanValue()) {
            // The toast takes its context from the shared holder, not from any view.
            Toast.makeText(AppContextHolder.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
    }
}
