/*
 * Supplies, each time it is invoked, the default view-model factory of the fragment's host
 * activity.
 */
package app.downloadprogress;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/** The default factory of the fragment's activity. */
public final class ViewModelFactoryProducer implements Function0<ViewModelProvider.Factory> {
    private final Fragment fragment;

    public ViewModelFactoryProducer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
