package com.elredex.presentation

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.App
import com.elredex.presentation.base.NetworkListener
import com.justmarkets.R
import config.RemoteConfig
import eventbus.EventBus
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import stubs.backend.BackendServer

/**
 * MainActivity on a fresh install against the stand-in backend: the nav graph's splash downloads the config
 * and opens the welcome page; app-wide events and connectivity changes reach the screen shown (the
 * blocked-user event: BlockedUserJobTest).
 */
class MainActivityTest : AppJobTest() {

    @Test
    fun aFreshInstallOpensTheWelcomePageAfterTheConfigDownload() {
        val activity = startApp()

        activity.waitFor(R.id.fragmentWelcomePage)
        assertTrue(backend.graphQl.received.contains("mobileConfig"))
    }

    @Test
    fun anExpiredSessionReturnsToSplash() {
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)
        val shown = mutableListOf<Int>()
        activity.navController().addOnDestinationChangedListener { _, destination, _ -> shown += destination.id }

        // from the network layer's thread: the activity collects on the main thread
        Thread { runBlocking { KoinJavaComponent.get<EventBus>(EventBus::class.java).emitEvent(EventBusModel.SessionExpired) } }.start()

        // splash shows again (and, the install still being fresh, moves on to the welcome page)
        val until = System.currentTimeMillis() + 15_000
        while (R.id.fragment_splash !in shown && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(R.id.fragmentWelcomePage, shown.first())
        assertTrue(R.id.fragment_splash in shown)
    }

    class ScreenOnline : Fragment(), NetworkListener {
        val seen = mutableListOf<Boolean>()
        override fun onAvailableNetwork() { seen += true }
        override fun onLostNetwork() { seen += false }
    }

    @Test
    fun connectivityChangesReachTheScreenShown() {
        val activity = startApp()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val screen = ScreenOnline()
        host.childFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        val connectivity = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = ShadowNetwork.newInstance(1)

        connectivity.networkCallbacks.forEach { it.onLost(network) }
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }

        assertEquals(listOf(false, true), screen.seen)
    }
}
