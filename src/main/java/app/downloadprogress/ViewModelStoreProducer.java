package app.downloadprogress;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/** The store of the fragment's activity, so the dialog shares the page's view model. */
public final class ViewModelStoreProducer implements Function0<ViewModelStore> {
    private final Fragment fragment;

    public ViewModelStoreProducer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelStore invoke() {
        // This is activity scope, so the view model outlives the fragment and is shared with any
        // fragment using this store.
        return fragment.requireActivity().getViewModelStore();
    }
}
