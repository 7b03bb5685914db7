/*
 * Builds a float popup from the float_popup layout, sized to its content, and shows it at the top
 * centre of the anchor's window. The dismiss listener set in the constructor removes the item from
 * the shared manager list and then calls the callback.
 */
package floatpopup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ikeyboard.theme.rose.gold.heart.R;

/** The float popup's window; once closed, by any path, it leaves the manager and tells the callback. */
public class FloatPopupWindowItem extends FloatPopupItem {
    public FloatPopupWindowItem(Context context, FloatPopup.FloatViewCallback callback) {
        View content = LayoutInflater.from(context).inflate(R.layout.float_popup, null);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            // Removal is by identity; if this item was never added to the list, remove does
            // nothing and the callback still runs.
            FloatPopupManager.instance.popups.remove(this);
            callback.onPopupDismissed();
        });
    }

    public void show(View anchor) {
        // The 0,0 offsets place the popup from the top, horizontally centred in the anchor's
        // window; the anchor supplies the window, not a position.
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
