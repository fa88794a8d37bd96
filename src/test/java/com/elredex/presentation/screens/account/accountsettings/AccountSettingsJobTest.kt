package com.elredex.presentation.screens.account.accountsettings

import accounts.GetActiveAccountUseCase
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.presentation.AppJobTest
import com.justmarkets.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import signin.SignInUserUseCase

/** From the start, signed in: the active account's settings (the main page's action), its leverage changed on the leverage page. */
class AccountSettingsJobTest : AppJobTest() {

    @Test
    fun theActiveAccountsLeverageIsChangedAndShown() {
        val user = backend.store.addUser("trader@broker.example", "secret123", "CY").apply { personalInfoFilled = true }
        val account = backend.store.openAccount(user, "live", "mt5", "USD", "100", 1000.0)
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)
        runBlocking {
            KoinJavaComponent.get<SignInUserUseCase>(SignInUserUseCase::class.java)(
                SignInEmailAndPasswordModel("trader@broker.example", "secret123", "test-device"),
            )
            // as the main page loads it before it offers the settings
            KoinJavaComponent.get<GetActiveAccountUseCase>(GetActiveAccountUseCase::class.java)()
        }

        activity.navController().navigate(R.id.fragmentAccountSettings)
        activity.waitFor(R.id.fragmentAccountSettings)
        waitUntil { activity.window.decorView.texts().contains("1:100") }
        assertTrue(activity.window.decorView.texts().toString(), activity.window.decorView.texts().containsAll(listOf(account.accountNumber, "1:100")))

        tap(activity.findViewById(R.id.tvAccountLeverage))
        activity.waitFor(R.id.fragmentAccountLeverage)
        activity.click("1:500")
        activity.waitFor(R.id.fragmentAccountSettings)
        assertTrue(backend.graphQl.received.contains("changeLeverage"))
        assertEquals("500", account.leverage)
        waitUntil { activity.window.decorView.texts().contains("1:500") }
        assertTrue(activity.window.decorView.texts().toString(), activity.window.decorView.texts().contains("1:500"))
    }
}
