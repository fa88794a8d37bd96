package com.elredex.presentation.screens.markets

import stubs.backend.MarketEvent
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.AppJobTest
import com.elredex.presentation.MainActivity
import com.elredex.presentation.screens.markets.main.ui.MarketsFragment
import com.justmarkets.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import signin.SignInUserUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * From the start, a signed-in trader on the markets page (the main page's tab, hosted as the main page hosts it):
 * the stand-in's upcoming events of the saved (high-importance) filter.
 */
class MarketsJobTest : AppJobTest() {

    private fun inHours(hours: Int): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + hours * 3_600_000L))

    private fun signedIn(): MainActivity {
        val user = backend.store.addUser("trader@example.com", "Secret123!", "CY")
        backend.store.openAccount(user, "live", "mt5", "g-1", "100", 10_000.0)
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)
        val signIn = runBlocking {
            KoinJavaComponent.get<SignInUserUseCase>(SignInUserUseCase::class.java)(SignInEmailAndPasswordModel("trader@example.com", "Secret123!", "test-device"))
        }
        assertTrue(signIn.toString(), signIn is Result.Success)
        return activity
    }

    @Test
    fun theMarketsPageShowsTheStandInsUpcomingHighImportanceEvents() {
        backend.store.marketEvents += listOf(
            MarketEvent("e1", "USD", inHours(2), 3, "Fed rate decision"),
            MarketEvent("e2", "EUR", inHours(3), 1, "Retail sales"),
            MarketEvent("e3", "USD", inHours(-5), 3, "Past CPI"),
        )
        val activity = signedIn()
        val page = MarketsFragment.newInstance({}, {}, {}, { it() })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        waitUntil { page.requireView().texts().contains("Fed rate decision") }
        val texts = page.requireView().texts()
        assertTrue(texts.toString(), texts.contains("USD"))
        assertFalse(texts.toString(), texts.contains("Retail sales") || texts.contains("Past CPI"))
    }
}
