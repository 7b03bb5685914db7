package com.bralerix.ui.tryout;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/** Gives a view model lazy the default factory of its owner (activity or fragment). */
public final class ViewModelFactoryProducer implements Function0<ViewModelProvider.Factory> {
    private final HasDefaultViewModelProviderFactory owner;

    public ViewModelFactoryProducer(HasDefaultViewModelProviderFactory owner) {
        this.owner = owner;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return owner.getDefaultViewModelProviderFactory();
    }
}
