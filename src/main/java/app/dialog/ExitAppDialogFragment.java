/*
 * Builds the exit prompt's binding from a layout with no and ok text views and gives each one a
 * click listener. It logs an exit_pop show event when the fragment is created and installs
 * ExitDialogKeyListener on the dialog it creates, so key presses pass through that listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.rose.gold.heart.R;

import com.bralerix.event.app.EventLogger;
import base.BaseBindingDialogFragment;
import databinding.ExitAppDialogFragmentBinding;
import actions.ActionClickListener;
import util.AppUtils;
import actions.ScreenClickListener;

public final class ExitAppDialogFragment extends BaseBindingDialogFragment {
    public static final int DEFAULT_VALUE = 0;

    @Override // base.BaseBindingDialogFragment
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.exit_app_dialog_fragment, parent, false);
        // missingId is set before each lookup, so the exception names the first absent view; the
        // root must be a FrameLayout or the cast throws.
        int missingId = R.id.noTV;
        TextView noTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.noTV);
        if (noTV != null) {
            missingId = R.id.okTV;
            TextView okTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.okTV);
            if (okTV != null) {
                return new ExitAppDialogFragmentBinding((FrameLayout) rootView, noTV, okTV);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override // base.BaseBindingDialogFragment
    public final void bindListeners() {
        ((ExitAppDialogFragmentBinding) binding).okTV.setOnClickListener(new ScreenClickListener(this, 3));
        ((ExitAppDialogFragmentBinding) binding).noTV.setOnClickListener(new ActionClickListener(this, 5));
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        Context requiredContext = requireContext();
        // onCreate runs after the fragment is attached, so requireContext does not throw here, and
        // the event is logged once per fragment instance rather than once per showing.
        EventLogger.logEvent(context, "exit_pop", "show", AppUtils.createParams(requiredContext));
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.setOnKeyListener(new ExitDialogKeyListener(this));
        return dialog;
    }
}
