/*
 * One shared download listener for key-button archives. A listener is registered in the map under
 * an item's id, and the progress of a request goes to the listener of the item held in the
 * request's tag. On completion the item's status becomes 2 or 3, and that listener is removed and
 * told 100 or -1.
 */
package app.errornotify;

import com.bralerix.themecreator.model.ButtonItem;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.theme.custom.ThemeButtonViewHolder;
import appcontext.AppContextHolder;
import download.DownloadRequest;

/** Downloads the key-button archives and tells each item's listener how far it got (-1 failed). */
public final class ThemeManager implements DownloadRequest.Listener {
    private static final ThemeManager INSTANCE = new ThemeManager();
    public final Map<String, ThemeButtonViewHolder.ItemProgressListener> progressListeners = new HashMap<>();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the buttons folder under the app's files directory, creating it first when it is
     * absent.
     */
    public File getDownloadDir() {
        File dir = new File(AppContextHolder.getInstance().getContext().getFilesDir(), "buttons");
        dir.mkdirs();
        return dir;
    }

    @Override
    public void onProgress(DownloadRequest request, int progress) {
        ButtonItem item = (ButtonItem) request.info.tag;
        progressListeners.get(item.getId()).onItemProgress(progress, item);
    }

    @Override
    public void onComplete(DownloadRequest request, boolean ok) {
        ButtonItem item = (ButtonItem) request.info.tag;
        item.status = ok ? 2 : 3;
        progressListeners.remove(item.getId()).onItemProgress(ok ? 100 : -1, item);
    }
}
