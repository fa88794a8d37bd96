package com.elredex.presentation.screens.onboarding

import androidx.core.os.bundleOf
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.AppJobTest
import com.elredex.presentation.MainActivity
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.createaccount.final_.ui.model.CreateAccountFinalArgument
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.justmarkets.R
import data.repository.account.AccountRepository2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import signin.SignInUserUseCase

/** From the start, signed in: the additional screen and the verification stub open where the app's code sends the user, and their buttons open the pages their code names. */
class AdditionalAndVerificationScreensJobTest : AppJobTest() {

    /** The app started with these texts among its translations, the user signed in by the app's own use case. */
    private fun signedIn(labels: Map<String, String>): MainActivity {
        backend.store.labels["en"] = backend.store.labels.getValue("en") + labels
        return startApp().also {
            it.waitFor(R.id.fragmentWelcomePage)
            runBlocking { KoinJavaComponent.get<SignInUserUseCase>(SignInUserUseCase::class.java)(SignInEmailAndPasswordModel("trader@example.com", "Secret123!", "test-device")) }
        }
    }

    /** Waits for [screen] showing all of [texts]. */
    private fun MainActivity.waitForShowing(screen: Int, texts: Collection<String>) {
        waitFor(screen)
        waitUntil { window.decorView.texts().containsAll(texts) }
        assertTrue(window.decorView.texts().toString(), window.decorView.texts().containsAll(texts))
    }

    /** The page the SPA screen shown opens. */
    private fun MainActivity.spaEndpoint(): SpaEndpointType {
        waitFor(R.id.fragmentSpa)
        return navController().currentBackStackEntry!!.arguments!!.getParcelable<SpaArgument>("spaArguments")!!.endpoint
    }

    @Test
    fun aUserWithPersonalInfoButNoQuestionnaireSkippingBiometricsGetsTheAdditionalScreenWhoseButtonOpensVerification() {
        backend.store.addUser("trader@example.com", "Secret123!", "CY").firstName = "Ann"
        val labels = mapOf(
            "mobile.additional_screen.complete_not_required_verification.title" to "Complete your profile",
            "mobile.additional_screen.complete_not_required_verification.description" to "Answer a few questions",
            "mobile.additional_screen.complete_not_required_verification.action_button" to "Complete profile",
            "mobile.additional_screen.skip_button" to "Later",
        )
        val activity = signedIn(labels)
        // as the repeated PIN opens the biometric offer after a sign-in
        activity.navController().navigate(
            R.id.fragmentBiometricRequest, bundleOf("biometricRequestType" to BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION),
        )
        activity.waitFor(R.id.fragmentBiometricRequest)
        tap(activity.findViewById(R.id.tvSkipButton))

        activity.waitForShowing(R.id.fragmentAdditionalScreen, labels.values)
        activity.click("Complete profile")
        assertEquals(SpaEndpointType.SPA_VERIFICATION, activity.spaEndpoint())
    }

    @Test
    fun aUserWithoutPersonalInfoDepositingToANewRealAccountGetsTheVerificationStubWhoseButtonOpensPersonalDetails() {
        val user = backend.store.addUser("trader@example.com", "Secret123!", "CY")
        val account = backend.store.openAccount(user, "live", "mt5", "standard", "100", 0.0)
        val labels = mapOf(
            "mobile.verification_stub.not_required.title" to "Personal details needed",
            "mobile.verification_stub.not_required.description" to "Fill in your details first",
            "mobile.verification_stub.not_required.action_button" to "Fill in details",
            "mobile.verification_stub.skip_button" to "Not now",
        )
        val activity = signedIn(labels)
        runBlocking { KoinJavaComponent.get<AccountRepository2>(AccountRepository2::class.java).getActiveAccount() }
        // as the new account's form opens the final screen once the account is open
        activity.navController().navigate(
            R.id.fragmentCreateAccountFinal,
            bundleOf("createAccountFinalArguments" to CreateAccountFinalArgument("mt5", "live", false, account.accountNumber, "standin", false, account.id)),
        )
        activity.waitFor(R.id.fragmentCreateAccountFinal)
        tap(activity.findViewById(R.id.tvActionButton))

        activity.waitForShowing(R.id.fragmentVerificationStubScreen, labels.values)
        activity.click("Fill in details")
        assertEquals(SpaEndpointType.SPA_PERSONAL_DETAILS, activity.spaEndpoint())
    }
}
