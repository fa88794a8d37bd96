/*
 * Function object that, on each call, asks ownerProducer for an owner and returns that owner's
 * current ViewModelStore.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ClosedPositionDialogFragmentSpecialInlinedViewModelDefaultClosure3(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
