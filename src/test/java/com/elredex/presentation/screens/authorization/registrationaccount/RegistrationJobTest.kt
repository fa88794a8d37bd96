package com.elredex.presentation.screens.authorization.registrationaccount

import android.view.View
import android.widget.EditText
import com.elredex.presentation.AppJobTest
import com.elredex.presentation.MainActivity
import com.google.android.material.textfield.TextInputLayout
import com.justmarkets.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test

/** From the start: welcome page -> auth main -> registration with e-mail, the country chosen on the country page. */
class RegistrationJobTest : AppJobTest() {

    /** Opens registration as a user would (welcome page's get started, auth main's e-mail) and chooses Cyprus. */
    private fun openRegistrationWithCountry(): MainActivity {
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)
        tap(activity.findViewById<View>(R.id.tvGetStarted))
        activity.waitFor(R.id.fragmentAuthMain)
        tap(activity.findViewById<View>(R.id.clContinueEmail))
        activity.waitFor(R.id.fragmentRegistrationAccount)
        tap(activity.findViewById<View>(R.id.tvCountry))
        activity.waitFor(R.id.fragmentSelectCountryPage)
        activity.click("Cyprus")
        activity.waitFor(R.id.fragmentRegistrationAccount)
        return activity
    }

    @Test
    fun aNewTraderRegistersThenSignsInWithThatEmailAndPassword() {
        val activity = openRegistrationWithCountry()
        activity.findViewById<EditText>(R.id.etEmail).setText("new.trader@example.com")
        activity.findViewById<EditText>(R.id.etPassword).setText("Secret123!")
        tap(activity.findViewById<View>(R.id.tvContinue))
        activity.waitFor(R.id.fragmentCreatePin)
        val trader = backend.store.userByEmail("new.trader@example.com")
        assertNotNull(trader)
        assertEquals("CY", trader!!.country)

        // back to the welcome page, then sign in with the new e-mail and password
        repeat(3) { activity.onBackPressedDispatcher.onBackPressed() }
        activity.waitFor(R.id.fragmentWelcomePage)
        tap(activity.findViewById<View>(R.id.tvSignIn))
        activity.waitFor(R.id.fragmentAuthMain)
        tap(activity.findViewById<View>(R.id.clContinueEmail))
        activity.waitFor(R.id.fragmentSignIn)
        activity.findViewById<EditText>(R.id.etEmail).setText("new.trader@example.com")
        activity.findViewById<EditText>(R.id.etPassword).setText("Secret123!")
        tap(activity.findViewById<View>(R.id.tvSignIn))
        activity.waitFor(R.id.fragmentCreatePin)
        assertEquals(listOf("registrationTrader", "signinUser"), backend.graphQl.received.filter { it in setOf("registrationTrader", "signinUser") })
    }

    @Test
    fun anEmptyEmailIsRefusedByTheScreenWithoutARequest() {
        val activity = openRegistrationWithCountry()
        activity.findViewById<EditText>(R.id.etPassword).setText("Secret123!")
        tap(activity.findViewById<View>(R.id.tvContinue))
        val emailLayout = activity.findViewById<TextInputLayout>(R.id.editTextLayoutRegistrationAccountEmail)
        waitUntil { !emailLayout.error.isNullOrEmpty() }
        assertEquals("Enter your e-mail", emailLayout.error?.toString())
        activity.findViewById<EditText>(R.id.etEmail).setText("new.trader@")
        tap(activity.findViewById<View>(R.id.tvContinue))
        waitUntil { emailLayout.error?.toString() == "Enter a valid e-mail" }
        assertEquals("Enter a valid e-mail", emailLayout.error?.toString())
        assertFalse(backend.graphQl.received.contains("registrationTrader"))
        assertEquals(R.id.fragmentRegistrationAccount, activity.currentDestination())
    }
}
