package com.elredex.presentation.screens.createaccount.final_.mvi

import com.elredex.domain.model.account.Account
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.Assert.assertEquals
import org.junit.Test

/** The new account's final screen: a demo or welcome account is offered trading on its platform, a real one a deposit. */
class CreateAccountFinalReducerTest {

    private val reducer = CreateAccountFinalReducer(LabelHelper { it })

    private fun account(serverType: String, platform: String, isWelcome: Boolean = false) = Account(
        id = "1", accountNumber = "1001", accountType = "standard", balance = 0.0, currency = "USD", equity = null,
        externalTransferable = false, freeMargin = null, margin = null, isFavorite = false, leverage = "100", platform = platform,
        registrationTime = "", server = "standin", serverType = serverType, swapFree = false, tradable = true, transferable = true,
        depositable = true, withdrawable = true, unreliableData = false, isWallet = false, typename = "Account",
        isLiveAccount = serverType == "live", isWelcome = isWelcome, isFixedRate = false, availableLeverages = emptyList(),
        marginLevel = null, profitAndLoss = null, openedPositionsAmount = 0,
    )

    private fun buttonOf(account: Account) = runBlocking {
        reducer.reduce(CreateAccountFinalState(), CreateAccountFinalAction.InitScreen(account)).first!!.actionButtonText
    }

    @Test
    fun theActionButtonFollowsTheAccountsTypeAndPlatform() {
        assertEquals("mobile.create_account_completed.demo_button_mt5_title", buttonOf(account("demo", "mt5")))
        assertEquals("mobile.create_account_completed.demo_button_mt4_title", buttonOf(account("demo", "mt4")))
        assertEquals("mobile.create_account_completed.demo_button_mt5_title", buttonOf(account("live", "mt5", isWelcome = true)))
        assertEquals("mobile.create_account_completed.real_button_title", buttonOf(account("live", "mt5")))
    }
}
