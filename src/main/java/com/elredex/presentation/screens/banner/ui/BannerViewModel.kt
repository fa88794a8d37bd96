/*
 * Supplies the state and event flows that the base view model expects for the banner screen, tied
 * to the injected BannerStore: state starts from a default BannerState, and actions and news
 * travel on separate event flows.
 */
package com.elredex.presentation.screens.banner.ui

import utils.DimensionUtils
import kotlinx.coroutines.flow.MutableSharedFlow as MutableEventFlow
import kotlinx.coroutines.flow.MutableStateFlow as MutableStateValueFlow
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.banner.mvi.BannerAction
import com.elredex.presentation.screens.banner.mvi.BannerNews
import com.elredex.presentation.screens.banner.mvi.BannerState
import com.elredex.presentation.screens.banner.mvi.BannerStore
import helpers.BooleanUtils

class BannerViewModel(override val store: BannerStore) : BaseViewModel<BannerState, BannerAction, BannerNews>() {

    /**
     * The initial value is a BannerState built with its default values.
     */
    override val stateFlow: MutableStateValueFlow<BannerState> = DimensionUtils.createStateFlow(BannerState())

    override val actionFlow: MutableEventFlow<BannerAction> = BooleanUtils.createEventFlow()

    override val newsFlow: MutableEventFlow<BannerNews> = BooleanUtils.createEventFlow()

}
