/*
 * Sealed set of one-off effects the trade search screen reacts to: going back, replacing its
 * instrument list, navigating, opening the MT app or showing an error.
 */
package com.elredex.presentation.screens.trade.search.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel

sealed class TradeSearchNews : News {

    object ComeBack : TradeSearchNews()

    data class UpdateInstrumentsList(
        val newInstrumentsList: List<TradeInstrumentUiModel>,
        val isClearButtonVisible: Boolean
    ) : TradeSearchNews()

    /**
     * navDirections defaults to null, so OpenScreen can be built without a destination.
     */
    data class OpenScreen(
        val navDirections: NavDirections? = null
    ) : TradeSearchNews()

    data class OpenMt4App(
        val login: String,
        val server: String
    ) : TradeSearchNews()

    data class ShowError(val errorMessage: String) : TradeSearchNews()
}
