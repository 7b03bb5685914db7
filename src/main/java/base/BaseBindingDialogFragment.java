/*
 * Template for dialogs whose subclass supplies a view binding. onCreateView stores the binding in
 * the public field and returns its root. onViewCreated then calls three empty hooks in a fixed
 * order: listeners, views, then progress UI.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/** Dialog base: makes the view from the subclass's binding, then wires listeners and views. */
public abstract class BaseBindingDialogFragment extends DialogFragment {
    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent);

    public void bindListeners() {
    }

    public void initViews() {
    }

    public void resetProgressUi() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createBinding must return a binding, because getRoot is called on it straight away.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        initViews();
        // Runs last, so the progress UI is set after the views it may depend on.
        resetProgressUi();
    }
}
