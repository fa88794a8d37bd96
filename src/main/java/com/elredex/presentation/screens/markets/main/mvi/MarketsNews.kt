/*
 * Declares the sealed set of news values the markets screen's MVI layer can emit: an error
 * message, an info message with an integer icon, an upcoming-event UI list paired with error text,
 * and a payload-free show-more signal.
 */
package com.elredex.presentation.screens.markets.main.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel

sealed class MarketsNews : News {
    data class ShowError(val errorMessage: String) : MarketsNews()
    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : MarketsNews()
    data class UpdateUpcomingEvents(
        val marketsUpcomingEventUiModel: List<MarketsUpcomingEventUiModel>,
        val errorMessage: String
    ) : MarketsNews()
    object InvokeShowMore : MarketsNews()
}
