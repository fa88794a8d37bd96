/*
 * Returns the ViewModelStore of whichever owner the producer yields. The producer is called again
 * on each invoke, so the store is never cached here.
 */
package com.elredex.presentation.screens.confirmationcode.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ConfirmCodeFragmentSpecialInlinedViewModelDefaultClosure3(val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
