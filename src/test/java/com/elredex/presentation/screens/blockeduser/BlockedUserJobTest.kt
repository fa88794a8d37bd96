package com.elredex.presentation.screens.blockeduser

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.presentation.MainActivity
import com.elredex.App
import com.elredex.presentation.screens.blockeduser.ui.BlockedUserFragmentArgs
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import config.RemoteConfig
import eventbus.EventBus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * From the start: a user-blocked event opens the blocked-user screen with its argument; its OK button goes to
 * the welcome page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BlockedUserJobTest {

    private val backend = BackendServer().start()

    @Before
    fun setUp() {
        RemoteConfig.getInstance().set("baseUrl", backend.graphQlUrl)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private fun MainActivity.currentDestination() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.currentDestination?.id

    private fun MainActivity.waitFor(destination: Int) {
        val until = System.currentTimeMillis() + 15_000
        while (currentDestination() != destination && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(resources.getResourceEntryName(destination), currentDestination()?.let { resources.getResourceEntryName(it) })
    }

    @Test
    fun aBlockedUserSeesTheBlockedScreenAndOkOpensTheWelcomePage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.waitFor(R.id.fragmentWelcomePage)

        Thread { runBlocking { KoinJavaComponent.get<EventBus>(EventBus::class.java).emitEvent(EventBusModel.UserBlocked(isBlocked = true)) } }.start()
        activity.waitFor(R.id.fragmentUserBlocked)
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        assertEquals(BlockedUserArgument(isBlocked = true, isBlockedDuplicated = false, isFromSpa = false),
            BlockedUserFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!).blockedUserArgument)
        assertEquals("support@broker.example", activity.findViewById<TextView>(R.id.tvSupportEmail).text.toString())

        activity.findViewById<View>(R.id.tvOkBtn).performClick()
        activity.waitFor(R.id.fragmentWelcomePage)
    }
}
