package com.elredex.presentation.screens.blockeduser

import com.elredex.presentation.AppJobTest
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.elredex.presentation.MainActivity
import com.elredex.presentation.screens.blockeduser.ui.BlockedUserFragmentArgs
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * From the start, through the stand-in: a trader it marks blocked signs in with the right password and meets the
 * blocked-user screen with its support e-mail, whose OK returns to the welcome page; a signed-in trader it marks
 * blocked as a duplicate while using the app meets the screen's duplicate form at the next request.
 */
class BlockedUserJobTest : AppJobTest() {

    private val user = backend.store.addUser("trader@example.com", "Secret123!", "CY").also {
        backend.store.openAccount(it, "live", "mt5", "standard", "100", 1_000.0)
    }

    /** Welcome page -> auth main -> e-mail sign-in with the trader's right password. */
    private fun MainActivity.signIn() {
        waitFor(R.id.fragmentWelcomePage)
        tap(findViewById(R.id.tvSignIn))
        waitFor(R.id.fragmentAuthMain)
        tap(findViewById(R.id.clContinueEmail))
        waitFor(R.id.fragmentSignIn)
        findViewById<EditText>(R.id.etEmail).setText("trader@example.com")
        findViewById<EditText>(R.id.etPassword).setText("Secret123!")
        tap(findViewById(R.id.tvSignIn))
    }

    /** The argument of the blocked-user screen, once it is shown. */
    private fun MainActivity.blockedScreen(): BlockedUserArgument {
        waitFor(R.id.fragmentUserBlocked)
        return BlockedUserFragmentArgs.fromBundle(navController().currentBackStackEntry!!.arguments!!).blockedUserArgument
    }

    @Test
    fun aTraderTheStandInMarksMeetsTheBlockedScreenAtSignInAndAtTheNextRequest() {
        user.blocked = true
        val activity = startApp()
        activity.signIn()
        assertEquals(BlockedUserArgument(isBlocked = true, isBlockedDuplicated = false, isFromSpa = false), activity.blockedScreen())
        waitUntil { activity.findViewById<TextView>(R.id.tvSupportEmail).text.isNotEmpty() }
        assertEquals("support@broker.example", activity.findViewById<TextView>(R.id.tvSupportEmail).text.toString())
        tap(activity.findViewById(R.id.tvOkBtn))

        user.blocked = false
        activity.signIn()
        activity.waitFor(R.id.fragmentCreatePin)
        // on the main page, as the PIN screens lead there, the trader is marked a blocked duplicate, then opens the profile menu
        activity.navController().navigate(R.id.fragmentMainPage)
        activity.waitFor(R.id.fragmentMainPage)
        user.blockedDuplicate = true
        val toolbar = activity.findViewById<ViewGroup>(R.id.toolbar).getChildAt(0) as ViewGroup
        tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single())
        assertEquals(BlockedUserArgument(isBlocked = false, isBlockedDuplicated = true, isFromSpa = false), activity.blockedScreen())
    }
}
