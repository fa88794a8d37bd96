/*
 * Turns each fixed-rate action into an optional new state and optional news. A null half of the
 * returned pair means that part is unchanged or absent. Opening the screen loads the toolbar title
 * and description through LabelHelper. The two list actions store the given list, and the one that
 * also goes back sends the selected item as result news.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper

class FixedRateReducer(private val labelHelper: LabelHelper) :
    Reducer<FixedRateState, FixedRateAction, FixedRateNews> {

    override suspend fun reduce(
        state: FixedRateState,
        action: FixedRateAction
    ): Pair<FixedRateState?, FixedRateNews?> {
        var updatedState: FixedRateState? = null
        var news: FixedRateNews? = null
        when (action) {
            is FixedRateAction.OnScreenOpened -> {
                val toolbarTitle =
                    labelHelper.getLabel("mobile.create_account.fixed_rate.toolbar_title")
                val description = labelHelper.getLabel("mobile.create_account.fixed_rate.description")
                updatedState =
                    state.copy(toolbarTitle = toolbarTitle, description = description)
            }

            is FixedRateAction.OnBackPressed -> {
                news = FixedRateNews.ComeBack
            }

            is FixedRateAction.SetFixedRateListAndComeBack -> {
                updatedState =
                    state.copy(listOfFixedRate = action.fixedRate)
                // Needs at least one item flagged as selected, as the middleware sets on a click,
                // because first throws NoSuchElementException otherwise. If several items are
                // flagged, the earliest in the list wins.
                news = FixedRateNews.ComeBackWithResult(
                    action.fixedRate
                        .first {
                            it.isFixedRateSelected
                        }
                )
            }

            is FixedRateAction.SetFixedRateList -> {
                updatedState =
                    state.copy(listOfFixedRate = action.fixedRate)
            }
            else -> {}
        }
        return Pair(updatedState, news)
    }
}
