package com.elredex.presentation.screens.authorization.signin

import com.elredex.presentation.AppJobTest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.elredex.App
import com.elredex.presentation.MainActivity
import com.google.android.material.textfield.TextInputLayout
import com.justmarkets.R
import config.RemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * From the start: welcome page -> auth main -> sign in with e-mail, for a trader already in the stand-in's store;
 * from there, reset password (e-mail -> finish).
 */
class SignInJobTest : AppJobTest() {

    @Before
    fun setUp() {
        backend.store.addUser("trader@example.com", "Secret123!", "CY")
    }


    /** Opens the sign-in screen as a user would: welcome page's sign in, then auth main's e-mail button. */
    private fun openSignIn(): MainActivity {
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)
        activity.findViewById<View>(R.id.tvSignIn).performClick()
        activity.waitFor(R.id.fragmentAuthMain)
        activity.findViewById<View>(R.id.clContinueEmail).performClick()
        activity.waitFor(R.id.fragmentSignIn)
        return activity
    }

    /** On the sign-in screen types [email] and [password] and clicks sign in. */
    private fun signIn(email: String, password: String): MainActivity {
        val activity = openSignIn()
        activity.findViewById<EditText>(R.id.etEmail).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText(password)
        activity.findViewById<View>(R.id.tvSignIn).performClick()
        return activity
    }

    @Test
    fun theRightPasswordSignsInAndOpensPinCreation() {
        signIn("trader@example.com", "Secret123!").waitFor(R.id.fragmentCreatePin)
        assertTrue(backend.graphQl.received.contains("signinUser"))
    }

    @Test
    fun aWrongPasswordShowsTheError() {
        val activity = signIn("trader@example.com", "Wrong-password1")
        waitUntil { "Invalid email or password" in activity.window.decorView.texts() }
        assertTrue("Invalid email or password" in activity.window.decorView.texts())
        assertEquals(R.id.fragmentSignIn, activity.currentDestination())
    }

    @Test
    fun anEmptyEmailIsRefusedWithoutARequest() {
        val activity = signIn("", "Secret123!")
        val emailLayout = activity.findViewById<TextInputLayout>(R.id.tilEmailLayout)
        waitUntil { !emailLayout.error.isNullOrEmpty() }
        assertEquals("Enter your e-mail", emailLayout.error?.toString())
        assertFalse(backend.graphQl.received.contains("signinUser"))
        assertEquals(R.id.fragmentSignIn, activity.currentDestination())
    }

    @Test
    fun forgotPasswordSendsTheRecoveryInstructionAndOpensTheFinishPage() {
        val activity = openSignIn()
        activity.findViewById<View>(R.id.tvForgotPassword).performClick()
        activity.waitFor(R.id.fragmentResetPasswordEmail)
        // the toolbar's back arrow returns to the sign-in page
        val toolbar = activity.findViewById<ViewGroup>(R.id.toolbar).getChildAt(0) as ViewGroup
        tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single())
        activity.waitFor(R.id.fragmentSignIn)
        tap(activity.findViewById(R.id.tvForgotPassword))
        activity.waitFor(R.id.fragmentResetPasswordEmail)
        activity.findViewById<EditText>(R.id.etEmail).setText("trader@example.com")
        activity.findViewById<View>(R.id.tvSend).performClick()
        activity.waitFor(R.id.fragmentResetPasswordFinish)
        assertTrue(backend.graphQl.received.contains("sendPasswordRecoveryInstruction"))
    }
}
