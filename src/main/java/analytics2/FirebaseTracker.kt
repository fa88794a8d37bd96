/*
 * Sends analytics callbacks to Firebase Analytics as events whose parameters are all strings, and
 * the private logEvent helper packs them into a Bundle. The user is not cached: the userModel
 * getter queries UserRepository on each read, so every event reflects the repository's current
 * result, and a failed lookup gives an empty user_id. Events with no parameters pass a null bundle
 * instead of an empty one.
 */
package analytics2

import analytics.AnalyticsListener
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.base.Result
import java.util.TimeZone
import app.data.analytics.DefaultPreference
import app.data.trading.UserRepository

class FirebaseTracker(
    private val userRepository: UserRepository,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val defaultPreference: DefaultPreference
) : AnalyticsListener() {

    /**
     * This is evaluated again on every access, so trackLoadedSpaScreen reads it twice and queries
     * the repository twice for each event.
     */
    private val userModel
        get() = when (val result = userRepository.getUser()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
    /**
     * This is the shared parameter set for events that send only the user ID, and it is also
     * recomputed on each access.
     */
    private val userProperties get() = mapOf("user_id" to userModel?.id.orEmpty())

    /**
     * The language parameter is read from DefaultPreference.locale at call time.
     */
    override fun trackLogin() {
        logEvent("success_authentication", mapOf(
            "user_id" to userModel?.id.orEmpty(),
            "language" to defaultPreference.locale
        ))
    }

    override fun trackFailureSignIn(message: String?) {
        logEvent(
            "failure_sign_in",
            mapOf("message" to message.orEmpty())
        )
    }

    override fun trackFailureSignUp(message: String?) {
        logEvent(
            "failure_sign_up",
            mapOf("message" to message.orEmpty())
        )
    }

    override fun trackOpenApp(darkOrLightMode: Boolean?) {
        // A null darkOrLightMode is sent as the string "null", not left out, and time_zone is the
        // default zone's display name.
        logEvent(
            "open_app",
            mapOf(
                "dark_mode" to darkOrLightMode.toString(),
                "user_id" to userModel?.id.orEmpty(),
                "time_zone" to TimeZone.getDefault().displayName,
            )
        )
    }

    override fun trackOpenAuthorization() {
        logEvent("open_authorization", null)
    }

    override fun trackOpenRegistration() {
        logEvent("open_registration", null)
    }

    override fun trackLoadedSpaScreen(
        userAgent: String,
        isWifi: Boolean,
        ssoLoadingDuration: String,
        spaLoadingDuration: String,
        spaRenderingDuration: String,
        pageName: String
    ) {
        // user_country falls back to an empty string when either the user or the country is
        // missing.
        logEvent(
            "open_spa",
            mapOf(
                "user_id" to userModel?.id.orEmpty(),
                "user_country" to userModel?.country?.name.orEmpty(),
                "user_agent" to userAgent,
                "wifi" to isWifi.toString(),
                "sso_loading_duration" to ssoLoadingDuration,
                "spa_loading_duration" to spaLoadingDuration
            )
        )
    }

    override fun trackOpenMyAccountsMainScreen() {
        logEvent("open_my_accounts_main_screen", userProperties)
    }

    override fun trackClickAccountCard() {
        logEvent("click_account_card", userProperties)
    }

    override fun trackClickBannerCta(type: String) {
        logEvent("click_banner_cta", userProperties)
    }

    override fun trackClickTradeCta(accountModel: AccountAnalyticsModel, type: String, isExecutionProvider: Boolean) {
        logEvent("click_trade_cta", userProperties)
    }

    override fun trackSuccessRegistration(countryOfResidence: String?, google: Boolean, facebook: Boolean) {
        logEvent("success_registration", userProperties)
    }

    /**
     * Each entry becomes a string extra under the same key, and null properties skip creating the
     * Bundle, so Firebase receives no parameters.
     */
    private fun logEvent(event: String, properties: Map<String, String>?) {
        val bundle = if (properties == null) {
            null
        } else Bundle().apply {
            properties.forEach { putString(it.key, it.value) }
        }
        firebaseAnalytics.logEvent(event, bundle)
    }
}
