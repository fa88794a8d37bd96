/*
 * Turns each page action into a pair of an optional new state and an optional news event. Opening
 * the page fills every text field of the state from the label helper. Pressing back returns no new
 * state, only the return news.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper

/**
 * Labels are looked up again on each OnScreenOpened, so reopening the page re-reads all eight
 * keys, which are fixed strings sharing one prefix.
 */
class SwapFreeInfoPageReducer(
    private val labelHelper: LabelHelper
) : Reducer<SwapFreeInfoPageState, SwapFreeInfoPageAction, SwapFreeInfoPageNews> {
    /**
     * The first element is the replacement state or null, the second the news to emit or null; for
     * example, OnBackPressed yields (null, ComeBack).
     */
    override suspend fun reduce(
        state: SwapFreeInfoPageState,
        action: SwapFreeInfoPageAction
    ): Pair<SwapFreeInfoPageState?, SwapFreeInfoPageNews?> {
        // OnScreenOpened copies the incoming state so that only the eight label fields change, and
        // emits no news.
        return when(action) {
            is SwapFreeInfoPageAction.OnScreenOpened -> Pair(
                state.copy(
                    toolbarTitle = labelHelper.getLabel("mobile.swap_free_info.toolbar_title"),
                    descriptionTopLabel = labelHelper.getLabel("mobile.swap_free_info.description_top_label"),
                    descriptionBottomLabel = labelHelper.getLabel("mobile.swap_free_info.description_bottom_label"),
                    extendedStatusLabel = labelHelper.getLabel("mobile.swap_free_info.extended_status_label"),
                    extendedDescriptionOneLabel = labelHelper.getLabel("mobile.swap_free_info.extended_description_one_label"),
                    extendedDescriptionTwoLabel = labelHelper.getLabel("mobile.swap_free_info.extended_description_two_label"),
                    standardStatusLabel = labelHelper.getLabel("mobile.swap_free_info.standard_status_label"),
                    standardDescriptionLabel = labelHelper.getLabel("mobile.swap_free_info.standard_description_label")
                ),
                null
            )
            is SwapFreeInfoPageAction.OnBackPressed -> Pair(
                null,
                SwapFreeInfoPageNews.ComeBack
            )
            else -> Pair(
                null,
                null
            )
        }
    }
}
