/*
 * Connects the partnership store to BaseViewModel's flows. State starts from a default
 * PartnershipState. Actions and news use MutableSharedFlow with no replay, so a value emitted
 * while nothing collects it is not kept for a later collector.
 */
package com.elredex.presentation.screens.partnership.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.partnership.mvi.PartnershipAction
import com.elredex.presentation.screens.partnership.mvi.PartnershipNews
import com.elredex.presentation.screens.partnership.mvi.PartnershipState
import com.elredex.presentation.screens.partnership.mvi.PartnershipStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PartnershipViewModel(
    partnershipStore: PartnershipStore
) :
    BaseViewModel<PartnershipState, PartnershipAction, PartnershipNews>() {

    override val stateFlow: MutableStateFlow<PartnershipState> =
        MutableStateFlow(PartnershipState())

    override val actionFlow: MutableSharedFlow<PartnershipAction> =
        MutableSharedFlow()

    override val newsFlow: MutableSharedFlow<PartnershipNews> = MutableSharedFlow()

    override val store: PartnershipStore = partnershipStore
}
