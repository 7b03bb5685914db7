/*
 * Dialog click handler that ignores which button was pressed and passes the storage permission
 * request to the holder's selectListener, so any button wired to it asks.
 */
package app.theme.custom;

import android.content.DialogInterface;

/** The rationale's OK: asks for the storage permission (request code 4). */
public final class PermissionRationaleCallback implements DialogInterface.OnClickListener {
    private final ThemeButtonViewHolder holder;

    public PermissionRationaleCallback(ThemeButtonViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.selectListener.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 4);
    }
}
