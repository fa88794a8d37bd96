/*
 * Returns the ViewModelStore of the owner that ownerProducer gives, calling the producer again on
 * every invocation.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PendingPositionDialogFragmentSpecialInlinedViewModelDefaultClosure3(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
