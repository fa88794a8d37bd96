/*
 * Maps each action to an optional new state and optional news; null in either slot means no state
 * change or nothing to emit. Selection happens in the middleware, and only its results are applied
 * here.
 */
package com.elredex.presentation.screens.createaccount.leverage.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper

class LeverageReducer(private val labelHelper: LabelHelper) :
    Reducer<LeverageState, LeverageAction, LeverageNews> {

    override suspend fun reduce(state: LeverageState, action: LeverageAction): Pair<LeverageState?, LeverageNews?> {
        var newState: LeverageState? = null
        var news: LeverageNews? = null

        when (action) {
            is LeverageAction.OnScreenOpened -> {
                // Opening sets only the title; the list arrives through the separate
                // SetLeveragesList action.
                newState = state.copy(toolbarTitle = labelHelper.getLabel("mobile.create_account.leverage_title"))
            }
            is LeverageAction.OnBackPressed -> {
                news = LeverageNews.ComeBack
            }
            is LeverageAction.SetLeveragesListAndComeBack -> {
                newState = state.copy(listOfLeverages = action.leverages)
                // first throws NoSuchElementException if no item is selected, for example when the
                // clicked id was not in the list.
                news = LeverageNews.ComeBackWithResult(action.leverages.first { it.isLeverageSelected })
            }
            is LeverageAction.SetLeveragesList -> {
                newState = state.copy(listOfLeverages = action.leverages)
            }
            else -> Unit
        }

        return newState to news
    }
}
