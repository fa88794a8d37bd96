/*
 * Defines the one-off events the leverage screen sends to its view. They cover going back, showing
 * an error text, a confirmation dialog for one leverage, and network messages with an icon. Two
 * variants pair going back with a message.
 */
package com.elredex.presentation.screens.account.accountleverage.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel

sealed class AccountLeverageNews: News {

    object Comeback: AccountLeverageNews()
    data class ShowError(
        val content: String
    ) : AccountLeverageNews()

    /**
     * Bundles the leverage with every text the dialog shows, including both button labels.
     */
    data class ShowSelectDialog(
        val leverage: AccountLeverageUiModel,
        val title: String,
        val description: String,
        val positiveText: String,
        val negativeText: String
    ) : AccountLeverageNews()

    data class ComebackAndShowErrorMessage(val message: String): AccountLeverageNews()
    /**
     * The icon is a plain Int in both network variants.
     */
    data class ComebackAndShowNetworkMessage(
        val icon: Int,
        val message: String
    ) : AccountLeverageNews()

    data class ShowNetworkMessage(
        val icon: Int,
        val message: String
    ) : AccountLeverageNews()
}
