/*
 * Produces a ViewModelStore lazily. Each invoke calls the owner producer again and returns that
 * owner's current store, so the owner is resolved at call time rather than fixed at construction.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// FUNC: Function0
class ProfileMenuFragmentSpecialInlinedViewModelDefaultClosure3(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
