/*
 * Base for fragments whose view comes from a view binding. onCreateView asks the subclass for the
 * binding and returns its root, then onViewCreated runs setupAdAndButtons and after it
 * setListeners. The binding field is set only from onCreateView until onDestroyView, which clears
 * it.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/** Fragment base: makes its view from the subclass's binding, then sets up ad, buttons and listeners. */
public abstract class BindingFragment extends Fragment {
    public ViewBinding binding;

    @NonNull
    public abstract ViewBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void setupAdAndButtons();

    public abstract void setListeners();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        // Kept in the field so subclasses and observers can reach the views; after the view is
        // destroyed they find null here.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle state) {
        super.onViewCreated(view, state);
        // Both hooks run after the binding exists, so they can use the views directly.
        setupAdAndButtons();
        setListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view tree go while the fragment itself lives on.
        binding = null;
    }
}
