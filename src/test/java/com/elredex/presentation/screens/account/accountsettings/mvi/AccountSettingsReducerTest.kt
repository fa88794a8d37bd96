package com.elredex.presentation.screens.account.accountsettings.mvi

import com.elredex.domain.model.account.Account
import com.elredex.presentation.screens.account.accountsettings.ui.AccountSettingsFragmentDirections
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Account settings: a non-tradable account hides leverage and passwords; the password change follows real or demo. */
class AccountSettingsReducerTest {

    private fun account(isLive: Boolean, tradable: Boolean) = Account(
        id = "1", accountNumber = "1001", accountType = "standard", balance = 0.0, currency = "USD", equity = null,
        externalTransferable = false, freeMargin = null, margin = null, isFavorite = false, leverage = "500", platform = "mt5",
        registrationTime = "", server = "standin", serverType = if (isLive) "live" else "demo", swapFree = false, tradable = tradable,
        transferable = true, depositable = true, withdrawable = true, unreliableData = false, isWallet = false, typename = "Account",
        isLiveAccount = isLive, isWelcome = false, isFixedRate = false, availableLeverages = emptyList(),
        marginLevel = null, profitAndLoss = null, openedPositionsAmount = 0,
    )

    @Test
    fun theLeverageAndPasswordRowsAndTheirTargetsFollowTheAccount() = runBlocking {
        val reducer = AccountSettingsReducer(LabelHelper { it })

        val hidden = reducer.reduce(AccountSettingsState(), AccountSettingsAction.UpdateUi(account(isLive = true, tradable = false))).first!!
        assertFalse(hidden.needShowLeverage || hidden.needShowChangeTradePassword || hidden.needShowChangeInvestorPassword)
        assertEquals("1:500", hidden.accountLeverageValue)

        reducer.reduce(AccountSettingsState(), AccountSettingsAction.UpdateUi(account(isLive = false, tradable = true)))
        val demo = reducer.reduce(AccountSettingsState(), AccountSettingsAction.OnChangeTradePasswordClicked).second as AccountSettingsNews.OpenNextScreen
        assertEquals(
            AccountSettingsFragmentDirections.accountSettingsToChangePassword(ChangePasswordType.CHANGE_DEMO_TRADING_PASSWORD),
            demo.navDirections
        )
    }
}
