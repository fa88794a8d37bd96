package com.elredex.presentation.screens.authorization.registrationaccount.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the view model store of the produced owner.
class RegistrationAccountFragmentSpecialInlinedViewModelDefaultClosure3(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    /**
     * Calls ownerProducer on every invocation. The owner is not cached here.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
