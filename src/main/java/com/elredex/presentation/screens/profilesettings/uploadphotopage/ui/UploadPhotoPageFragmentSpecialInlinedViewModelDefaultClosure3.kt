/*
 * Each invocation calls the owner producer and returns that owner's current viewModelStore, so the
 * owner is resolved only when the store is needed.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class UploadPhotoPageFragmentSpecialInlinedViewModelDefaultClosure3(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
