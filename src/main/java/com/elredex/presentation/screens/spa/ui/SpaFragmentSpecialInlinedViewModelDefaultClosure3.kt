/*
 * Supplies the ViewModelStore of whichever owner ownerProducer returns at call time, so the owner
 * is looked up again on each call.
 */
package com.elredex.presentation.screens.spa.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SpaFragmentSpecialInlinedViewModelDefaultClosure3(val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {

  override fun invoke(): ViewModelStore {
    val viewModelStore = ownerProducer().viewModelStore
    return viewModelStore
  }
}
