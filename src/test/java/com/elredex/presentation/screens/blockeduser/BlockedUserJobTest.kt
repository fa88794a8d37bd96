package com.elredex.presentation.screens.blockeduser

import com.elredex.presentation.AppJobTest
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
class BlockedUserJobTest : AppJobTest() {

    @Test
    fun aBlockedUserSeesTheBlockedScreenAndOkOpensTheWelcomePage() {
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)

        Thread { runBlocking { KoinJavaComponent.get<EventBus>(EventBus::class.java).emitEvent(EventBusModel.UserBlocked(isBlocked = true)) } }.start()
        activity.waitFor(R.id.fragmentUserBlocked)
        assertEquals(BlockedUserArgument(isBlocked = true, isBlockedDuplicated = false, isFromSpa = false),
            BlockedUserFragmentArgs.fromBundle(activity.navController().currentBackStackEntry!!.arguments!!).blockedUserArgument)
        assertEquals("support@broker.example", activity.findViewById<TextView>(R.id.tvSupportEmail).text.toString())

        activity.findViewById<View>(R.id.tvOkBtn).performClick()
        activity.waitFor(R.id.fragmentWelcomePage)
    }
}
