/*
 * Actions the fixed-rate store handles. They are UI events (opening with an argument, pressing
 * back, clicking a rate) and the follow-up actions FixedRateMiddleware returns to publish the
 * list, with or without going back.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateArgument
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel

sealed class FixedRateAction : Action {
    data class OnScreenOpened(val argument: FixedRateArgument) : FixedRateAction()
    object OnBackPressed : FixedRateAction()
    data class OnFixedRateClicked(val fixedRate: FixedRateUiModel) : FixedRateAction()
    data class SetFixedRateListAndComeBack(val fixedRate: List<FixedRateUiModel>) :
        FixedRateAction()

    data class SetFixedRateList(val fixedRate: List<FixedRateUiModel>) : FixedRateAction()
}
