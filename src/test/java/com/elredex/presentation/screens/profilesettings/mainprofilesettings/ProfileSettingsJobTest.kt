package com.elredex.presentation.screens.profilesettings.mainprofilesettings

import com.elredex.presentation.AppJobTest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.elredex.App
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.MainActivity
import com.elredex.databinding.KeyboardBinding
import com.elredex.presentation.screens.AndroidKeyStoreStandIn
import com.elredex.presentation.screens.main.ui.MainPageFragment
import android.widget.ImageButton
import com.justmarkets.R
import config.RemoteConfig
import kotlinx.coroutines.runBlocking
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.ui.PartnershipProgramDialogFragment
import com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.GracePeriodInfoDialogFragment
import android.webkit.CookieManager
import android.webkit.WebView
import data.repository.account.AccountRepository2
import android.content.DialogInterface
import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import org.robolectric.shadows.ShadowDialog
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import signin.SignInUserUseCase
import stubs.backend.BackendServer

/**
 * From the start, a signed-in user in profile settings: log out returns to the welcome page and ends the session;
 * a TIN typed and saved reaches the server and the screen confirms it.
 */
class ProfileSettingsJobTest : AppJobTest() {

    @Before
    fun setUp() {
        backend.store.addUser("trader@example.com", "Secret123!", "CY")
    }

    /** Starts the app, signs the user in through the app's own sign-in use case and opens [screen] (profile settings). */
    private fun signedIn(screen: Int = R.id.fragmentProfileSettings): MainActivity {
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)
        val signIn = KoinJavaComponent.get<SignInUserUseCase>(SignInUserUseCase::class.java)
        val result = runBlocking { signIn(SignInEmailAndPasswordModel("trader@example.com", "Secret123!", "test-device")) }
        assertTrue(result.toString(), result is Result.Success)
        activity.navController().navigate(screen)
        activity.waitFor(screen)
        return activity
    }

    @Test
    fun logOutReturnsToTheWelcomePageAndEndsTheSession() {
        val activity = signedIn()

        activity.findViewById<View>(R.id.tvLogOut).performClick()
        activity.waitFor(R.id.fragmentWelcomePage)
        assertTrue(backend.graphQl.received.contains("signoutUser"))
        assertTrue(backend.store.accessTokens.isEmpty())
    }


    @Test
    fun aTraderWithDetailsInAGracePeriodOpensTheFilledMenuAndSavesATinFromPersonalData() {
        AndroidKeyStoreStandIn.install()
        backend.store.userByEmail("trader@example.com")!!.apply { firstName = "Ann"; lastName = "Lee"; graceDaysLeft = 5 }
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)
        tap(activity.findViewById(R.id.tvSignIn))
        activity.waitFor(R.id.fragmentAuthMain)
        tap(activity.findViewById(R.id.clContinueEmail))
        activity.waitFor(R.id.fragmentSignIn)
        activity.findViewById<EditText>(R.id.etEmail).setText("trader@example.com")
        activity.findViewById<EditText>(R.id.etPassword).setText("Secret123!")
        tap(activity.findViewById(R.id.tvSignIn))
        for (screen in listOf(R.id.fragmentCreatePin, R.id.fragmentCreateRepeatPin)) {
            activity.waitFor(screen)
            val keyboard = KeyboardBinding.bind(activity.findViewById(R.id.keyboard))
            repeat(4) { tap(keyboard.btn1) }
        }
        activity.waitFor(R.id.fragmentBiometricRequest)
        tap(activity.findViewById(R.id.tvSkipButton))
        activity.waitFor(R.id.fragmentMainPage)
        val main = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment as MainPageFragment
        val toolbar = main.binding!!.toolbar.toolbar
        tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single())
        activity.waitFor(R.id.fragmentProfileMenu)

        waitUntil { activity.findViewById<TextView>(R.id.tvTotalValue).text.isNotEmpty() && activity.findViewById<TextView>(R.id.tvName).text.isNotEmpty() }
        assertEquals("0.00$", activity.findViewById<TextView>(R.id.tvTotalValue).text.toString())
        assertEquals("Ann Lee", activity.findViewById<TextView>(R.id.tvName).text.toString())
        tap(activity.findViewById(R.id.ivSettingsBlack))
        activity.waitFor(R.id.fragmentProfileSettings)
        tap(activity.findViewById(R.id.tvPersonalData))
        activity.waitFor(R.id.fragmentPersonalData)
        val identification = activity.findViewById<View>(R.id.identificationContent)
        waitUntil { identification.findViewById<TextView>(R.id.btnEdit).text.isNotEmpty() }
        tap(identification.findViewById(R.id.clEditButtonContainer))
        activity.waitFor(R.id.fragmentChangeTinPage)

        activity.findViewById<EditText>(R.id.etTin).setText("AB1234567")
        tap(activity.findViewById(R.id.tvSave))
        waitUntil { backend.store.userByEmail("trader@example.com")!!.tin != null }
        assertEquals("AB1234567", backend.store.userByEmail("trader@example.com")!!.tin)
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun theProfileMenuShowsTheStandInsPartnershipStatisticsAndOpensTheProgrammeDialogAndSwapFreeInfo() {
        val activity = signedIn(R.id.fragmentProfileMenu)
        waitUntil { activity.findViewById<TextView>(R.id.tvTotalValue).text.isNotEmpty() }
        assertEquals("0", activity.findViewById<TextView>(R.id.tvClientsValue).text.toString())
        assertEquals("0.00$", activity.findViewById<TextView>(R.id.tvTotalValue).text.toString())
        assertTrue(backend.graphQl.received.contains("PartnershipStatistics"))

        tap(activity.findViewById(R.id.partnershipWidgetBlock))
        waitUntil { activity.supportFragmentManager.all().any { it is PartnershipProgramDialogFragment } }
        val dialog = activity.supportFragmentManager.all().filterIsInstance<PartnershipProgramDialogFragment>().single()
        dialog.dismiss()

        tap(activity.findViewById(R.id.swapFreeWidgetBlock))
        activity.waitFor(R.id.fragmentSwapFreeInfoPage)
    }

    @Test
    fun theProfileMenusGraceInfoOpensItsDialogWithTheDaysLeft() {
        backend.store.userByEmail("trader@example.com")!!.graceDaysLeft = 12
        backend.store.labels["en"] = backend.store.labels.getValue("en") + ("mobile.profile_menu_info.apply.grace_active_label" to "%d days left")
        val activity = signedIn(R.id.fragmentProfileMenu)
        waitUntil { activity.findViewById<TextView>(R.id.tvTotalValue).text.isNotEmpty() }

        tap(activity.findViewById(R.id.llClickInfoArea))
        waitUntil { activity.supportFragmentManager.all().any { it is GracePeriodInfoDialogFragment } }
        val dialog = activity.supportFragmentManager.all().filterIsInstance<GracePeriodInfoDialogFragment>().single()
        waitUntil { dialog.requireView().findViewById<TextView>(R.id.tvTitle).text.isNotEmpty() }
        assertEquals("12 days left", dialog.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun logOutFromTheProfileMenuReturnsToTheWelcomePage() {
        val activity = signedIn(R.id.fragmentProfileMenu)
        tap(activity.findViewById(R.id.ivSettingsBlack))
        activity.waitFor(R.id.fragmentProfileSettings)

        tap(activity.findViewById(R.id.tvLogOut))
        activity.waitFor(R.id.fragmentWelcomePage)
        assertTrue(backend.graphQl.received.contains("signoutUser"))
    }

    @Test
    fun personalDataShowsTheUsersDetailsFromTheStandIn() {
        backend.store.userByEmail("trader@example.com")!!.apply { firstName = "Ann"; lastName = "Lee" }
        val activity = signedIn()
        tap(activity.findViewById(R.id.tvPersonalData))
        activity.waitFor(R.id.fragmentPersonalData)
        waitUntil { activity.findViewById<TextView>(R.id.tvEmailValue).text.isNotEmpty() }
        assertEquals("trader@example.com", activity.findViewById<TextView>(R.id.tvEmailValue).text.toString())
        assertEquals(listOf("Ann", "Lee"), listOf(R.id.tvFirstNameValue, R.id.tvLastNameValue).map { activity.findViewById<TextView>(it).text.toString() })
    }

    /** The link the web page loads once the SPA screen is shown, then back. */
    private fun MainActivity.spaLink(): String {
        waitFor(R.id.fragmentSpa)
        val webView = findViewById<WebView>(R.id.wvContent)
        waitUntil { shadowOf(webView).lastLoadedUrl != null }
        return shadowOf(webView).lastLoadedUrl.also { onBackPressedDispatcher.onBackPressed() }
    }

    @Test
    fun webPagesLoadTheLinksOfTheStandInsConfigWithTheScenarioTheAccountAndTheLanguage() {
        val user = backend.store.userByEmail("trader@example.com")!!
        val account = backend.store.openAccount(user, "live", "mt5", "standard", "100", 0.0)
        backend.store.labels["de"] = mapOf("mobile.profile_settings.log_out" to "Abmelden")
        val activity = signedIn(R.id.fragmentMainPage)
        // the main page's toolbar (its included layout's first view) opens the profile menu
        val toolbar = activity.findViewById<ViewGroup>(R.id.toolbar).getChildAt(0) as ViewGroup
        tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<android.widget.ImageButton>().single())
        activity.waitFor(R.id.fragmentProfileMenu)

        // a trader without details: transaction history asks for them first, personal data opens the web page
        tap(activity.findViewById(R.id.tvTransactionHistory))
        assertEquals("https://127.0.0.1/trader_personal_details?scenario=transaction_history", activity.spaLink())
        activity.waitFor(R.id.fragmentProfileMenu)
        tap(activity.findViewById(R.id.ivSettingsBlack))
        activity.waitFor(R.id.fragmentProfileSettings)
        tap(activity.findViewById(R.id.tvPersonalData))
        assertEquals("https://127.0.0.1/trader_profile_personal_data", activity.spaLink())
        val refreshToken = backend.store.refreshTokens.keys.single()
        assertTrue(CookieManager.getInstance().getCookie("https://127.0.0.1").contains("refresh_token=$refreshToken"))

        activity.waitFor(R.id.fragmentProfileSettings)
        tap(activity.findViewById(R.id.tvLanguage))
        activity.waitFor(R.id.fragmentChangeLanguagePage)
        activity.click("DE")
        waitUntil { backend.graphQl.received.count { it == "getTranslations" } >= 2 }
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed() }
        activity.waitFor(R.id.fragmentProfileMenu)
        // the details filled in on the web page reach the app as the account page opens
        user.apply { firstName = "Ann"; lastName = "Lee" }
        val userFetches = backend.graphQl.received.count { it == "user" }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.waitFor(R.id.fragmentMainPage)
        waitUntil { backend.graphQl.received.count { it == "user" } > userFetches && activity.findViewById<View>(R.id.flDeposit)?.isEnabled == true }
        tap(activity.findViewById(R.id.flDeposit))
        assertEquals("https://127.0.0.1/de/trader_accounts_deposit_with_account_id/${account.id}", activity.spaLink())

        // with details, transaction history opens its own page
        activity.waitFor(R.id.fragmentMainPage)
        val mainToolbar = activity.findViewById<ViewGroup>(R.id.toolbar).getChildAt(0) as ViewGroup
        tap((0 until mainToolbar.childCount).map { mainToolbar.getChildAt(it) }.filterIsInstance<android.widget.ImageButton>().single())
        activity.waitFor(R.id.fragmentProfileMenu)
        tap(activity.findViewById(R.id.tvTransactionHistory))
        assertEquals("https://127.0.0.1/de/trader_accounts_transaction_history", activity.spaLink())
    }

    @Test
    fun aChangedPasswordIsTheOnlyOneTheStandInThenAccepts() {
        backend.store.openAccount(backend.store.userByEmail("trader@example.com")!!, "live", "mt5", "standard", "100", 0.0)
        val activity = signedIn()
        runBlocking { KoinJavaComponent.get<AccountRepository2>(AccountRepository2::class.java).getActiveAccount() }
        tap(activity.findViewById(R.id.tvChangePassword))
        activity.waitFor(R.id.fragmentChangePassword)

        activity.findViewById<EditText>(R.id.etCurrentPassword).setText("Secret123!")
        activity.findViewById<EditText>(R.id.etNewPassword).setText("NewSecret456!")
        tap(activity.findViewById(R.id.tvContinue))
        waitUntil { backend.store.pincodes.isNotEmpty() }
        assertTrue(backend.graphQl.received.contains("GenerateUserPasswordRecoveryPincode"))
        activity.waitFor(R.id.fragmentConfirmCode)
        val code = backend.store.pincodes.getValue("trader@example.com")
        listOf(R.id.etCodeOne, R.id.etCodeTwo, R.id.etCodeThree, R.id.etCodeFour).forEachIndexed { i, id ->
            activity.findViewById<EditText>(id).setText(code[i].toString())
        }
        tap(activity.findViewById(R.id.tvConfirm))
        activity.waitFor(R.id.fragmentProfileSettings)
        assertTrue(backend.graphQl.received.contains("RecoveryUserPassword"))

        val signIn = KoinJavaComponent.get<SignInUserUseCase>(SignInUserUseCase::class.java)
        assertTrue(runBlocking { signIn(SignInEmailAndPasswordModel("trader@example.com", "Secret123!", "test-device")) } is Result.Failure)
        assertTrue(runBlocking { signIn(SignInEmailAndPasswordModel("trader@example.com", "NewSecret456!", "test-device")) } is Result.Success)
    }

    @Test
    fun aPhotoPickedFromTheGalleryIsUploadedAndThenDeleted() {
        val user = backend.store.userByEmail("trader@example.com")!!
        val activity = signedIn()
        tap(activity.findViewById(R.id.tvProfilePhoto))
        activity.waitFor(R.id.fragmentUploadPhotoPage)

        tap(activity.findViewById(R.id.tvSelectFromGallery))
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitUntil { user.avatar != null }
        assertTrue(backend.graphQl.received.contains("createUserChangeProfileRequest"))

        waitUntil { activity.findViewById<View>(R.id.ivDeleteButton).visibility == View.VISIBLE }
        tap(activity.findViewById(R.id.ivDeleteButton))
        waitUntil { ShadowDialog.getLatestDialog() != null }
        tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil { user.avatar == null }
        assertTrue(backend.graphQl.received.contains("deleteUserProfilePicture"))
    }

    @Test
    fun aLinkedGoogleServiceIsUnlinkedAfterTheDialogsConfirmation() {
        val user = backend.store.userByEmail("trader@example.com")!!
        user.linkedNetworks += "google_oauth2"
        val activity = signedIn()
        tap(activity.findViewById(R.id.tvConnectedServices))
        activity.waitFor(R.id.fragmentConnectedServices)

        tap(activity.findViewById(R.id.clGoogleContainer))
        waitUntil { ShadowDialog.getLatestDialog() != null }
        tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil { "google_oauth2" !in user.linkedNetworks }
        assertTrue(backend.graphQl.received.contains("unlinkSocialNetwork"))
        assertTrue(user.linkedNetworks.isEmpty())
    }

    @Test
    fun anotherLanguageReloadsTheTranslationsAndTheScreensShowItsTexts() {
        backend.store.labels["de"] = mapOf("mobile.profile_settings.log_out" to "Abmelden")
        val activity = signedIn()
        waitUntil { activity.findViewById<TextView>(R.id.tvLogOut).text == "Log out" }
        assertEquals("Log out", activity.findViewById<TextView>(R.id.tvLogOut).text.toString())
        tap(activity.findViewById(R.id.tvLanguage))
        activity.waitFor(R.id.fragmentChangeLanguagePage)

        activity.click("DE")
        waitUntil { backend.graphQl.received.count { it == "getTranslations" } >= 2 }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.waitFor(R.id.fragmentProfileSettings)
        waitUntil { activity.findViewById<TextView>(R.id.tvLogOut).text == "Abmelden" }
        assertEquals("Abmelden", activity.findViewById<TextView>(R.id.tvLogOut).text.toString())
    }

    @Test
    fun bonusesFromTheMenuOfferReferringFriendsToATraderTheStandInHasNotClosedItFor() {
        val activity = signedIn(R.id.fragmentProfileMenu)
        tap(activity.findViewById(R.id.tvBonuses))
        activity.waitFor(R.id.fragmentBonuses)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvReferFriends).visibility)
    }
}
