package com.elredex.presentation.screens.markets

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.AppJobTest
import com.elredex.presentation.MainActivity
import com.elredex.presentation.screens.markets.filterdialog.ui.EconomicCalendarFilterDialogFragment
import com.justmarkets.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import signin.SignInUserUseCase
import stubs.backend.MarketEvent
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * From the start, a signed-in trader on the economic calendar (reached as the main page's
 * mainPageToEconomicCalendar action reaches it): the stand-in's events from two hours ago on, the filter
 * dialog's choice, the next page on scrolling to the end.
 */
class EconomicCalendarJobTest : AppJobTest() {

    private fun inHours(hours: Int): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + hours * 3_600_000L))

    private fun openCalendar(): MainActivity {
        backend.store.addUser("trader@example.com", "Secret123!", "CY")
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)
        val signIn = runBlocking {
            KoinJavaComponent.get<SignInUserUseCase>(SignInUserUseCase::class.java)(SignInEmailAndPasswordModel("trader@example.com", "Secret123!", "test-device"))
        }
        assertTrue(signIn.toString(), signIn is Result.Success)
        activity.navController().navigate(R.id.fragmentEconomicCalendar)
        activity.waitFor(R.id.fragmentEconomicCalendar)
        return activity
    }

    /** A high-importance event: the calendar's saved filter at the start shows only those. */
    private fun highEvent(id: String, currency: String, hours: Int, title: String) = MarketEvent(id, currency, inHours(hours), 3, title)

    private fun MainActivity.eventsList(): RecyclerView = findViewById(R.id.rvUpcomingEvents)

    @Test
    fun theCalendarShowsTheStandInsEventsFromTwoHoursAgoOn() {
        val events = listOf(highEvent("e1", "USD", 1, "Fed rate decision"), highEvent("e2", "EUR", 30, "ECB press conference"))
        backend.store.marketEvents += events + highEvent("e3", "USD", -5, "Past CPI")
        val activity = openCalendar()

        waitUntil { activity.eventsList().texts().contains("ECB press conference") }
        val texts = activity.eventsList().texts()
        assertTrue(texts.toString(), texts.contains("Fed rate decision"))
        assertFalse(texts.toString(), texts.contains("Past CPI"))
    }

    @Test
    fun theFilterDialogsCurrencyNarrowsTheList() {
        backend.store.marketEvents += listOf(highEvent("e1", "USD", 1, "Fed rate decision"), highEvent("e2", "EUR", 2, "ECB press conference"))
        val activity = openCalendar()
        waitUntil { activity.eventsList().texts().contains("Fed rate decision") }

        tap(activity.findViewById(R.id.ivFilter))
        val calendar = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.first()
        waitUntil { calendar.childFragmentManager.fragments.any { it is EconomicCalendarFilterDialogFragment } }
        val dialog = calendar.childFragmentManager.fragments.first { it is EconomicCalendarFilterDialogFragment } as EconomicCalendarFilterDialogFragment
        val currencies = dialog.requireView().findViewById<RecyclerView>(R.id.rvCurrency)
        waitUntil { currencies.childCount > 0 && currencies.texts().contains("EUR") }
        tap((0 until currencies.childCount).map(currencies::getChildAt).first { it.texts().contains("EUR") })
        tap(dialog.requireView().findViewById<View>(R.id.tvApply))

        waitUntil { !activity.eventsList().texts().contains("Fed rate decision") }
        val texts = activity.eventsList().texts()
        assertTrue(texts.toString(), texts.contains("ECB press conference"))
        assertFalse(texts.toString(), texts.contains("Fed rate decision"))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        // A first page holds 500 events: the 501st comes with the next page
        backend.store.marketEvents += (1..501).map { highEvent("e$it", "USD", it, "Event $it") }
        val activity = openCalendar()
        waitUntil { activity.eventsList().texts().contains("Event 1") }
        val list = activity.eventsList()
        val firstPage = list.adapter!!.itemCount

        list.smoothScrollToPosition(firstPage - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // the rows' flags come after the scroll and make them taller: the user swipes on to the end
        list.smoothScrollBy(0, list.height)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { list.adapter!!.itemCount > firstPage }
        assertEquals(listOf("", "499"), backend.graphQl.marketEventsPagesAfter)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil { list.texts().contains("Event 501") }
        assertTrue(list.texts().toString(), list.texts().contains("Event 501"))
    }
}
