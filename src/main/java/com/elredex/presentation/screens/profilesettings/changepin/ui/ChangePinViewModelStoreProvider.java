/*
 * Returns, on every invoke, the ViewModelStore of whatever owner the wrapped producer yields. The
 * change-PIN fragment wraps itself, so its view model lives in the fragment's own store and is
 * cleared with it.
 */
package com.elredex.presentation.screens.profilesettings.changepin.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChangePinViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public final Function0 $ownerProducer;

    public ChangePinViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        // A null store fails here with a NullPointerException naming the expression, rather than
        // failing later.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
