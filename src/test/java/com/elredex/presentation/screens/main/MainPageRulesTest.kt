package com.elredex.presentation.screens.main

import app.userdata.GetUserUseCase
import com.elredex.presentation.screens.main.mvi.MainPageAction
import com.elredex.presentation.screens.main.mvi.MainPageNews
import com.elredex.presentation.screens.main.mvi.MainPageReducer
import com.elredex.presentation.screens.main.mvi.MainPageState
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.middleware.GracePeriodNotifierDialogMiddleware
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogAction
import com.justmarkets.R
import data.SignedInTrader
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main page's tabs (account, trade, markets), its screens opened by action, and the grace-period notifier. */
@RunWith(RobolectricTestRunner::class)
class MainPageRulesTest {

    private val trader = SignedInTrader()
    private val reducer = MainPageReducer(LabelHelper { it })

    @After
    fun stop() = trader.stop()

    @Test
    fun theTabsAreAccountTradeAndMarketsAndATabOpensItsPageUnderItsTitle() = runBlocking {
        val (started, tabs) = reducer.reduce(MainPageState(), MainPageAction.OnScreenStarted)
        tabs as MainPageNews.ReplaceBottomNavigation
        assertEquals(listOf("mobile.account.toolbar_title", "mobile.trade.toolbar_title", "mobile.markets.toolbar_title"), tabs.items.map { it.title })
        assertEquals(0, tabs.currentSelectedItemId)
        assertEquals("mobile.account.toolbar_title", started!!.toolbarTitle)

        val (markets, page) = reducer.reduce(started, MainPageAction.OnBottomNavigationItemClicked(2))
        assertEquals(MainPageNews.OpenPage(2), page)
        assertEquals("mobile.markets.toolbar_title", markets!!.toolbarTitle)
        assertEquals(2, (reducer.reduce(markets, MainPageAction.OnScreenStarted).second as MainPageNews.ReplaceBottomNavigation).currentSelectedItemId)
    }

    @Test
    fun theProfileMenuAndTheEconomicCalendarOpenTheirScreensAndTheAccountsButtonItsDialog() = runBlocking {
        val profile = reducer.reduce(MainPageState(), MainPageAction.OnProfileMenuClicked).second as MainPageNews.OpenScreen
        assertEquals(R.id.mainPageToProfileMenu, profile.navDirections!!.actionId)
        val calendar = reducer.reduce(MainPageState(), MainPageAction.OnOpenEconomicCalendarClicked).second as MainPageNews.OpenScreen
        assertEquals(R.id.mainPageToEconomicCalendar, calendar.navDirections!!.actionId)
        assertEquals(MainPageNews.ShowAccountsDialog, reducer.reduce(MainPageState(), MainPageAction.OnAccountsClicked).second)
    }

    @Test
    fun theGracePeriodNotifierShowsTheDaysLeftAndClosesForAUserWithoutGracePeriod() = runBlocking {
        val users = trader.userRepository()
        val middleware = GracePeriodNotifierDialogMiddleware(LabelHelper { it }, GetUserUseCase(users))
        users.updateUserData()
        assertEquals(GracePeriodNotifierDialogAction.CloseNotifiersGracePeriodDialog, middleware.effect(GracePeriodNotifierDialogAction.OnScreenOpened))

        trader.backend.store.userByEmail("trader@example.com")!!.graceDaysLeft = 12
        users.updateUserData()
        val shown = middleware.effect(GracePeriodNotifierDialogAction.OnScreenOpened) as GracePeriodNotifierDialogAction.ShowNotifiersGracePeriodDialog
        assertEquals("12", shown.days)
        assertEquals("mobile.notifier_grace_period.verify_now", shown.verifyButtonLabel)
        assertEquals(R.color.grey_900, shown.daysColorId)
    }
}
