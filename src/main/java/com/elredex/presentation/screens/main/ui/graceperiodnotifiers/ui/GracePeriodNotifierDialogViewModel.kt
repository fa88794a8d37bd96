/*
 * Adapts the base view model to this dialog by supplying its state, action and news flows and the
 * injected store, with no logic of its own.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogAction
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogNews
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogState
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class GracePeriodNotifierDialogViewModel(
    gracePeriodNotifierDialogStore: GracePeriodNotifierDialogStore,
) : BaseViewModel<GracePeriodNotifierDialogState,
		GracePeriodNotifierDialogAction,
		GracePeriodNotifierDialogNews>() {

	/**
	 * The first state is the all-default one, so the dialog starts with empty texts, visible day
	 * views and grey day colour.
	 */
	override val stateFlow: MutableStateFlow<GracePeriodNotifierDialogState> = MutableStateFlow(GracePeriodNotifierDialogState())
	/**
	 * A MutableSharedFlow with no replay and no buffer makes an emitter suspend until every
	 * current subscriber has taken the value.
	 */
	override val actionFlow: MutableSharedFlow<GracePeriodNotifierDialogAction> = MutableSharedFlow()
	/**
	 * With zero subscribers, an emission here is dropped, so news sent while nothing collects is
	 * lost.
	 */
	override val newsFlow: MutableSharedFlow<GracePeriodNotifierDialogNews> = MutableSharedFlow()
	override val store: GracePeriodNotifierDialogStore = gracePeriodNotifierDialogStore
}
