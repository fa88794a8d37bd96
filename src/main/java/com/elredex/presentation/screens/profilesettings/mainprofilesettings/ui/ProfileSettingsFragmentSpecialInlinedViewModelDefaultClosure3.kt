/*
 * Returns the ViewModelStore of the owner the producer yields. The producer is called on every
 * invoke, so the owner is looked up only when needed.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ProfileSettingsFragmentSpecialInlinedViewModelDefaultClosure3(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override fun invoke() = ownerProducer().viewModelStore
}
