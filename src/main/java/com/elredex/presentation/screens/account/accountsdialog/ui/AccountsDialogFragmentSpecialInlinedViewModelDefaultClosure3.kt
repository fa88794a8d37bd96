/*
 * Resolves a ViewModelStore on demand: each invoke asks the producer for an owner and returns that
 * owner's store.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0
import kotlin.jvm.internal.Lambda

class AccountsDialogFragmentSpecialInlinedViewModelDefaultClosure3(val ownerProducer: Function0<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
