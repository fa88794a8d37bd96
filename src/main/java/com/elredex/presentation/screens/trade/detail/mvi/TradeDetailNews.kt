/*
 * Sealed set of one-off events that the trade detail screen's MVI layer sends to the UI, so a when
 * over TradeDetailNews can cover every case without an else branch.
 */
package com.elredex.presentation.screens.trade.detail.mvi

import androidx.navigation.NavDirections
import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.trade.detail.ui.model.TradeCookieModel

sealed class TradeDetailNews : News {
    data class OpenUrl(val host: String, val url: String, val cookies: TradeCookieModel) :
        TradeDetailNews()

    data class OpenScreen(val navDirections: NavDirections) : TradeDetailNews()
    data class ShowError(val errorMessage: String) : TradeDetailNews()
    data class OpenMt4App(val login: String, val server: String) : TradeDetailNews()
    data class ShowInfoDialog(val account: Account) : TradeDetailNews()
    /**
     * An object rather than a data class because it carries no data, so every emission is the same
     * instance.
     */
    object ShowTransferDialog : TradeDetailNews()
    data class SendWebViewMessage(val message: String) : TradeDetailNews()
}
