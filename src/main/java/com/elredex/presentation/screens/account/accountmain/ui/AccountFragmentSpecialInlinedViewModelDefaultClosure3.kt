package com.elredex.presentation.screens.account.accountmain.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the produced owner.
 */
class AccountFragmentSpecialInlinedViewModelDefaultClosure3(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
  /**
   * The producer runs on every call; no owner or store is cached here.
   */
  override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
