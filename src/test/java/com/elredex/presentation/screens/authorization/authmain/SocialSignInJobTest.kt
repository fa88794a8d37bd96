package com.elredex.presentation.screens.authorization.authmain

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.elredex.presentation.AppJobTest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.justmarkets.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** From the start: welcome page -> auth main -> Google (its stand-in) -> linking to the trader's account with the password. */
class SocialSignInJobTest : AppJobTest() {

    @Test
    fun googleSignInOfAnUnlinkedTraderLinksWithThePasswordThenSignsIn() {
        val trader = backend.store.addUser("trader@example.com", "Secret123!", "CY")
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)
        tap(activity.findViewById<View>(R.id.tvSignIn))
        activity.waitFor(R.id.fragmentAuthMain)
        tap(activity.findViewById<View>(R.id.clContinueGoogle))

        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.intent.action)
        val account = Intent().putExtra("email", "trader@example.com").putExtra("id_token", "google-id-token")
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, account)
        activity.waitFor(R.id.fragmentLinkSocialNetworkPage)

        activity.findViewById<EditText>(R.id.etPassword).setText("Secret123!")
        tap(activity.findViewById<View>(R.id.tvLink))
        activity.waitFor(R.id.fragmentCreatePin)
        assertTrue("google_oauth2" in trader.linkedNetworks)
    }
}
