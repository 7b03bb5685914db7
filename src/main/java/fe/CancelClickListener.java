package fe;

import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import app.downloadprogress.DownloadProgressDialogFragment;

/** Cancel-like click actions of several screens; the kind picks the action. */
public final class CancelClickListener implements View.OnClickListener {
    private final Object receiver;
    private final int kind;

    public CancelClickListener(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // A kind with no case does nothing on click.
        switch (kind) {
            case 1: {
                // DIY save screen: the preview's keyboard switch shows or hides the keyboard
                View keyboard = ((DiyThemeSaveActivity) receiver).previewHolder.keyboardHolder.getRoot();
                // VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
                keyboard.setVisibility(keyboard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            }
            // For this kind the receiver must be the download progress dialog fragment.
            case 7:
                // download dialog: a tap on the blocking view closes it; the download goes on
                ((DownloadProgressDialogFragment) receiver).dismiss();
                break;
            default:
                break;
        }
    }
}
