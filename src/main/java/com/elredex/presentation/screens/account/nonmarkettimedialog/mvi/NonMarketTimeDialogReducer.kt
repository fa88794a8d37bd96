/*
 * Maps each dialog action to a pair of an optional new state and an optional one-off event,
 * without any side effects.
 */
package com.elredex.presentation.screens.account.nonmarkettimedialog.mvi

import com.elredex.presentation.base.mvi.Reducer

class NonMarketTimeDialogReducer :
    Reducer<NonMarketTimeDialogState, NonMarketTimeDialogAction, NonMarketTimeDialogNews> {

    override suspend fun reduce(
        state: NonMarketTimeDialogState,
        action: NonMarketTimeDialogAction
    ): Pair<NonMarketTimeDialogState?, NonMarketTimeDialogNews?> {
        // Both stay null unless a branch sets them, so each action yields either a state copy or
        // news, never both.
        var newStateTmp: NonMarketTimeDialogState? = null
        var news: NonMarketTimeDialogNews? = null

        when (action) {
            is NonMarketTimeDialogAction.OnScreenOpened -> {
                newStateTmp = state.copy(
                    title = action.title,
                    button = action.button
                )
            }
            is NonMarketTimeDialogAction.OnButtonClicked -> {
                // A click leaves the state alone; the close request travels only as news.
                news = NonMarketTimeDialogNews.CloseDialog
            }
        }
        return Pair(
            newStateTmp,
            news
        )
    }
}
