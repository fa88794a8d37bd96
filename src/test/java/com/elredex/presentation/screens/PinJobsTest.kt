package com.elredex.presentation.screens

import com.elredex.presentation.AppJobTest
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.authorization.AuthorizationRepository
import com.elredex.databinding.KeyboardBinding
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.presentation.MainActivity
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.justmarkets.R
import config.RemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.elredex.App
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.backend.BackendServer
import android.hardware.biometrics.BiometricPrompt as FrameworkPrompt
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/** The PIN jobs from the app's start: MainActivity, the nav graph and the app's Koin graph against the stand-in backend. */
class PinJobsTest : AppJobTest() {

    // Types the PIN on the keyboard of the screen shown
    private fun MainActivity.type(pin: String, checkPinKeys: Boolean = false) {
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        host.childFragmentManager.executePendingTransactions()
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        val keyboard = KeyboardBinding.bind(screen.requireView().findViewById<View>(R.id.keyboard) ?: error("no keyboard on ${screen::class.simpleName}"))
        val keys = if (checkPinKeys) listOf(keyboard.key0, keyboard.key1, keyboard.key2, keyboard.key3, keyboard.key4, keyboard.key5, keyboard.key6, keyboard.key7, keyboard.key8, keyboard.key9)
        else listOf(keyboard.btn0, keyboard.btn1, keyboard.btn2, keyboard.btn3, keyboard.btn4, keyboard.btn5, keyboard.btn6, keyboard.btn7, keyboard.btn8, keyboard.btn9)
        pin.forEach {
            keys[it.digitToInt()].performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // a user's keys come apart: each key's middleware runs on its own (Dispatchers.Default) before the next
            waitUntil(100) { false }
        }
    }

    @Before
    fun installTheKeystoreStandIn() = AndroidKeyStoreStandIn.install()

    // The app started again on the same stored data: this activity closed, Koin stopped and the App's start run again
    private fun MainActivity.restartApp(): MainActivity {
        finish()
        stopKoin()
        (application as App).onCreate()
        return startApp().withBlankMainPage()
    }

    // The main page is another screen's: a blank stand-in for it where a login sends the user
    private fun MainActivity.withBlankMainPage() = apply {
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".MainPageFragment")) Fragment() else super.instantiate(classLoader, className)
        }
    }

    // A successful biometric result for the prompt shown. Robolectric's prompt answers success without the crypto
    // object the app gave it, so the answer carries the app's own cipher, as the system's prompt does.
    private fun MainActivity.succeedBiometricPrompt() {
        waitUntil { ReflectionHelpers.getStaticField<Any?>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession") != null }
        val session = ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
        ReflectionHelpers.setStaticField(ShadowBiometricPrompt::class.java, "currentAuthenticateSession", null)
        val crypto = ReflectionHelpers.callInstanceMethod<androidx.biometric.BiometricPrompt.CryptoObject>(
            ViewModelProvider(this)[BiometricViewModel::class.java], "getCryptoObject",
        )
        val result = ReflectionHelpers.callConstructor(
            FrameworkPrompt.AuthenticationResult::class.java,
            ClassParameter.from(FrameworkPrompt.CryptoObject::class.java, FrameworkPrompt.CryptoObject(crypto.cipher!!)),
            ClassParameter.from(Int::class.javaPrimitiveType, FrameworkPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC),
        )
        ReflectionHelpers.getField<FrameworkPrompt.AuthenticationCallback>(session, "callback").onAuthenticationSucceeded(result)
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A signed-in user on the create-PIN screen the sign-in opens
    private fun signedInOnCreatePin(): MainActivity {
        val authorization = KoinJavaComponent.get<AuthorizationRepository>(AuthorizationRepository::class.java)
        runBlocking { authorization.registerUser(RegistrationModel("pin@example.com", "Secret123!", "CY", true, null, null, null, "", "cysec", "test-device")) }
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)
        activity.navController().navigate(R.id.fragmentCreatePin, Bundle().apply {
            putSerializable("createPinType", CreatePinType.CREATE_PIN_FROM_AUTHORIZATION)
        })
        activity.waitFor(R.id.fragmentCreatePin)
        return activity
    }

    // A signed-in user who created the PIN 1234, on the biometric offer that follows
    private fun signedInWithPin1234(): MainActivity {
        val activity = signedInOnCreatePin()
        activity.type("1234")
        activity.waitFor(R.id.fragmentCreateRepeatPin)
        activity.type("1234")
        activity.waitFor(R.id.fragmentBiometricRequest)
        return activity
    }

    @Test
    fun afterSignInAUserCreatesAPinAndADifferentRepeatIsRefused() {
        val activity = signedInOnCreatePin()

        activity.type("1234")
        activity.waitFor(R.id.fragmentCreateRepeatPin)
        activity.type("1235")
        waitUntil(1_500) { false }
        assertEquals(R.id.fragmentCreateRepeatPin, activity.navController().currentDestination!!.id)
        assertFalse(backend.graphQl.received.contains("createOfflineHash"))

        activity.type("1234")
        waitUntil { activity.navController().currentDestination!!.id != R.id.fragmentCreateRepeatPin }
        assertTrue(backend.graphQl.received.contains("createOfflineHash"))
        // biometrics are available here, so the flow offers them next
        assertEquals("fragmentBiometricRequest", activity.resources.getResourceEntryName(activity.navController().currentDestination!!.id))
    }

    @Test
    fun aPinChangeInSettingsChecksTheCurrentPinThenTakesTheNewOneAndItsRepeat() {
        val activity = signedInWithPin1234()
        // as profile settings opens it for a PIN change
        activity.navController().navigate(R.id.fragmentCheckPin, Bundle().apply {
            putSerializable("checkPinType", CheckPinType.CHECK_PIN_FOR_CHANGE_PIN)
        })
        activity.waitFor(R.id.fragmentCheckPin)

        activity.type("9999", checkPinKeys = true)
        waitUntil(1_500) { false }
        assertEquals(R.id.fragmentCheckPin, activity.navController().currentDestination!!.id)

        activity.type("1234", checkPinKeys = true)
        // the new PIN and its repeat follow on the create-PIN screens, then profile settings
        activity.waitFor(R.id.fragmentCreatePin)
        assertEquals(2, backend.graphQl.received.count { it == "checkPin" })
        activity.type("5678")
        activity.waitFor(R.id.fragmentCreateRepeatPin)
        activity.type("5678")
        activity.waitFor(R.id.fragmentProfileSettings)
        assertEquals(2, backend.graphQl.received.count { it == "createOfflineHash" })
        assertTrue(backend.store.offlineHashes.values.any { it.password == "5678" })
    }

    @Test
    fun aReturningUserLogsInWithThePinAfterAWrongPinIsRefused() {
        val activity = signedInWithPin1234()

        val again = activity.restartApp()
        again.waitFor(R.id.fragmentLogin)
        again.type("9999")
        waitUntil { again.window.decorView.texts().contains("Wrong code") }
        assertEquals(R.id.fragmentLogin, again.currentDestination())
        assertTrue(again.window.decorView.texts().contains("Wrong code"))

        again.type("1234")
        again.waitFor(R.id.fragmentMainPage)
        assertEquals(2, backend.graphQl.received.count { it == "signInUserByOfflineHash" })
    }

    @Test
    fun biometricEnrolmentAndALaterLoginUnlockedByABiometricResult() {
        val activity = signedInWithPin1234()
        tap(activity.findViewById(R.id.tvSetUpButton))
        activity.succeedBiometricPrompt()
        activity.waitFor(R.id.fragmentBiometricFinish)
        assertEquals(2, backend.store.offlineHashes.size)

        val again = activity.restartApp()
        again.waitFor(R.id.fragmentLogin)
        again.succeedBiometricPrompt()
        again.waitFor(R.id.fragmentMainPage)
        assertEquals("signInUserByOfflineHash", backend.graphQl.received.last())
    }
}
