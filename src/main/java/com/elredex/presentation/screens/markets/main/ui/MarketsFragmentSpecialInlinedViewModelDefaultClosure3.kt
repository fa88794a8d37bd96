/*
 * Resolves the store lazily: each call runs ownerProducer again and returns that owner's
 * viewModelStore.
 */
package com.elredex.presentation.screens.markets.main.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MarketsFragmentSpecialInlinedViewModelDefaultClosure3(val ownerProducer: () -> ViewModelStoreOwner) :
     () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
