/*
 * Wires SpaStore into the shared BaseViewModel contract for the SPA screen, starting from a
 * default SpaState. The action and news flows are MutableSharedFlows with default settings, so
 * they keep no replay and no extra buffer.
 */
package com.elredex.presentation.screens.spa.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.spa.mvi.SpaAction
import com.elredex.presentation.screens.spa.mvi.SpaNews
import com.elredex.presentation.screens.spa.mvi.SpaState
import com.elredex.presentation.screens.spa.mvi.SpaStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class SpaViewModel(spaStore: SpaStore) :
  BaseViewModel<SpaState, SpaAction, SpaNews>() {

  override val stateFlow = MutableStateFlow(SpaState())
  override val actionFlow: MutableSharedFlow<SpaAction> = MutableSharedFlow()
  override val newsFlow: MutableSharedFlow<SpaNews> = MutableSharedFlow()
  override val store: SpaStore = spaStore
}
