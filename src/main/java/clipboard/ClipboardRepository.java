/*
 * Singleton store that keeps clips as one JSON array string under "items" in the "clipboard"
 * preferences file. It also keeps "next_id" there as a running id counter. Each public method is
 * synchronized and works read-modify-write: it parses the whole list, changes that copy, then
 * writes it back through save. getItems builds new objects on every call, so changes to a returned
 * list persist only through updateItem or removeItem.
 */
package clipboard;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.model.app.ClipBoardItem;
import com.bralerix.plugin.manager.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The clips the keyboard keeps, stored in the app's shared preferences. */
public final class ClipboardRepository {
    private static final ClipboardRepository INSTANCE = new ClipboardRepository();

    public static ClipboardRepository getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("clipboard", Context.MODE_PRIVATE);
    }

    /** The kept clips, pinned first, then the newest. */
    public synchronized List<ClipBoardItem> getItems() {
        List<ClipBoardItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs().getString("items", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                items.add(new ClipBoardItem(o.getLong("id"), o.getString("content"), o.getLong("time"), o.getBoolean("top")));
            }
        } catch (JSONException e) {
            // One malformed entry empties the whole result rather than just that entry. The next
            // save then replaces the stored string.
            items.clear();
        }
        // The order comes from ClipBoardItem's own comparison.
        Collections.sort(items);
        return items;
    }

    /** Keeps a copied text; copying a kept text again makes it the newest. */
    public synchronized void addItem(String content) {
        List<ClipBoardItem> items = getItems();
        long now = System.currentTimeMillis();
        for (ClipBoardItem item : items) {
            // Matches on exact, case-sensitive content. Copying "hi" twice keeps one entry with
            // its old id and a new timestamp.
            if (item.content.equals(content)) {
                item.timestamp = now;
                save(items);
                return;
            }
        }
        // The id counter starts at 1 and is advanced before the clip is saved. Ids are never
        // reused after removal.
        long id = prefs().getLong("next_id", 1);
        prefs().edit().putLong("next_id", id + 1).apply();
        items.add(new ClipBoardItem(id, content, now, false));
        save(items);
    }

    public synchronized void updateItem(ClipBoardItem changed) {
        List<ClipBoardItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            // Matches by id, not content. An unknown id leaves the list unchanged, but it is still
            // saved.
            if (items.get(i).id == changed.id) {
                items.set(i, changed);
            }
        }
        save(items);
    }

    public synchronized void removeItem(ClipBoardItem removed) {
        List<ClipBoardItem> items = getItems();
        // Walks backward so removing an entry does not shift the indexes still to be visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).id == removed.id) {
                items.remove(i);
            }
        }
        save(items);
    }

    private static void save(List<ClipBoardItem> items) {
        JSONArray array = new JSONArray();
        try {
            for (ClipBoardItem item : items) {
                array.put(new JSONObject().put("id", item.id).put("content", item.content)
                        .put("time", item.timestamp).put("top", item.top));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // the next getItems sees the new list.
        prefs().edit().putString("items", array.toString()).apply();
    }
}
