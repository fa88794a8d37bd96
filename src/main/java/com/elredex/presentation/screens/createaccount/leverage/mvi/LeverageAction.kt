/*
 * Actions of the leverage screen: user events (opening, back, click) and the list-carrying actions
 * that the middleware returns from them for the reducer.
 */
package com.elredex.presentation.screens.createaccount.leverage.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageArgument
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel

sealed class LeverageAction : Action {
    data class OnScreenOpened(val argument: LeverageArgument) : LeverageAction()
    object OnBackPressed : LeverageAction()
    data class OnLeverageClicked(val leverage: LeverageUiModel) : LeverageAction()
    /**
     * Its list must contain a selected item, since the reducer takes the first selected one as the
     * result.
     */
    data class SetLeveragesListAndComeBack(val leverages: List<LeverageUiModel>) : LeverageAction()
    data class SetLeveragesList(val leverages: List<LeverageUiModel>) : LeverageAction()
}
