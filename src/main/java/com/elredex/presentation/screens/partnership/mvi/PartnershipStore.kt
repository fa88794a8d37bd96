/*
 * Assembles the partnership screen's store: the three user and spa use cases go into its single
 * middleware and the label helper goes into the reducer, both assigned in init after the Store
 * base constructor has run.
 */
package com.elredex.presentation.screens.partnership.mvi

import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.partnership.middleware.PartnershipMiddleware
import labels.LabelHelper
import spa.GetFullExternalSpaUseCase
import spa.GetFullSpaUseCase
import app.userdata.GetUserUseCase

open class PartnershipStore(
    labelHelper: LabelHelper,
    getFullExternalSpaUseCase: GetFullExternalSpaUseCase,
    getFullSpaUseCase: GetFullSpaUseCase,
    getUserDataUseCase: GetUserUseCase
) :
    Store<PartnershipState, PartnershipAction, PartnershipNews>() {

    init {
        middlewares = listOf(PartnershipMiddleware(getFullExternalSpaUseCase, getFullSpaUseCase, getUserDataUseCase))
        reducer = PartnershipReducer(labelHelper)
    }
}
