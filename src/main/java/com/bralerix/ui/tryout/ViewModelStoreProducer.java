package com.bralerix.ui.tryout;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/** Gives a view model lazy the store of its owner (activity or fragment). */
public final class ViewModelStoreProducer implements Function0<ViewModelStore> {
    private final ViewModelStoreOwner owner;

    public ViewModelStoreProducer(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    @Override
    public ViewModelStore invoke() {
        return owner.getViewModelStore();
    }
}
