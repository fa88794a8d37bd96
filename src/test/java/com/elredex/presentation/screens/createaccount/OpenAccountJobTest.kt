package com.elredex.presentation.screens.createaccount

import com.elredex.presentation.AppJobTest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.elredex.App
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.base.Result
import data.repository.account.AccountRepository2
import com.elredex.presentation.MainActivity
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.justmarkets.R
import config.RemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import signin.SignInUserUseCase
import stubs.backend.BackendServer

/**
 * From the start, signed in: the choose-account-type screen (the main page's action), a type, then the new
 * account's form: its currency, fixed-rate and leverage lists, confirm; the stand-in opens the real account with those choices.
 */
class OpenAccountJobTest : AppJobTest() {

    @Test
    fun aSignedInUserOpensARealAccountWithTheChosenCurrencyLeverageAndFixedRate() {
        val user = backend.store.addUser("trader@broker.example", "secret123", "CY")
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        var activity = app.get()
        activity.waitFor(R.id.fragmentWelcomePage)
        runBlocking {
            KoinJavaComponent.get<SignInUserUseCase>(SignInUserUseCase::class.java)(
                SignInEmailAndPasswordModel("trader@broker.example", "secret123", "test-device"),
            )
        }

        activity.navController().navigate(
            R.id.fragmentChooseAccountType, bundleOf("chooseAccountType" to ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL),
        )
        activity.waitFor(R.id.fragmentChooseAccountType)
        // the screen recreated (turned): its lists of types come back, and a tap on one goes on
        waitUntil { "Standard" in activity.window.decorView.texts() }
        activity = app.recreate().get()
        activity.click("Standard")
        activity.waitFor(R.id.fragmentCreateAccountMain)
        tap(activity.findViewById(R.id.tvCurrency))
        activity.waitFor(R.id.fragmentCurrency)
        activity.click("EUR")
        activity.waitFor(R.id.fragmentCreateAccountMain)
        tap(activity.findViewById(R.id.tvFixedRate))
        activity.waitFor(R.id.fragmentFixedRate)
        activity.click("1USD:16000IDR")
        activity.waitFor(R.id.fragmentCreateAccountMain)
        // the leverage last: the form puts back its default leverage when another choice comes back
        tap(activity.findViewById(R.id.tvLeverage))
        activity.waitFor(R.id.fragmentLeverage)
        activity.click("1:500")
        activity.waitFor(R.id.fragmentCreateAccountMain)
        val chosen = listOf("EUR", "1:500", "1USD:16000IDR")
        waitUntil { activity.window.decorView.texts().containsAll(chosen) }
        assertTrue(activity.window.decorView.texts().toString(), activity.window.decorView.texts().containsAll(chosen))

        tap(activity.findViewById(R.id.tvCreateAccount))
        activity.waitFor(R.id.fragmentCreateAccountFinal)
        assertTrue(backend.graphQl.received.contains("openAccount"))
        val opened = backend.store.accountsOf(user).single()
        assertEquals(listOf("live", "EUR", "500", "EUR-fixed"), listOf(opened.accountType, opened.currency, opened.leverage, opened.accountGroupId))
        val accounts = runBlocking { KoinJavaComponent.get<AccountRepository2>(AccountRepository2::class.java).getAllAccounts() }
        assertEquals(listOf(opened.accountNumber), (accounts as Result.Success).value.liveAccounts?.map { it.accountNumber })
    }
}
