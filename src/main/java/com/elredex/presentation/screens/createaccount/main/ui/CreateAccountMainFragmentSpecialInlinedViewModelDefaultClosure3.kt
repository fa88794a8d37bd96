/*
 * Returns the ViewModelStore of the owner that the supplied producer yields.
 */
package com.elredex.presentation.screens.createaccount.main.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Returns the view model store of the produced owner.
class CreateAccountMainFragmentSpecialInlinedViewModelDefaultClosure3(
    val ownerProducer: Function0<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    /**
     * The producer runs on every call, so the store comes from the owner at that moment.
     */
    override fun invoke(): ViewModelStore = ownerProducer().getViewModelStore()
}
