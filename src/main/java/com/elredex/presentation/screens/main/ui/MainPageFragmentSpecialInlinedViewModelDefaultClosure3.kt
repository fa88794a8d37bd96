/*
 * Yields a ViewModelStore by asking ownerProducer for an owner and reading that owner's store.
 */
package com.elredex.presentation.screens.main.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0
import kotlin.jvm.internal.Lambda

class MainPageFragmentSpecialInlinedViewModelDefaultClosure3(private val ownerProducer: Function0<Any>) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        // ownerProducer runs on every call, and its result must be a ViewModelStoreOwner,
        // otherwise the cast throws.
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
