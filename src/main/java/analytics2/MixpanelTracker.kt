/*
 * Reports onboarding, registration, PIN and SPA screen events to Mixpanel, with each method
 * turning its arguments into a string map and passing it to sendEvent. sendEvent checks each event
 * against the isMixpanelEnabled remote config flag and the user's Mixpanel opt-out state, then
 * converts the map to a JSONObject and tracks it. The Mixpanel instance is created lazily, so none
 * is obtained until the first event that passes the remote config check.
 */
package analytics2

import analytics.AnalyticsListener
import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.util.MPLog
import config.RemoteConfig
import org.json.JSONObject

class MixpanelTracker(
    private val context: Context
) : AnalyticsListener() {

    /**
     * This is initialised on first access, which sendEvent only reaches once the remote config
     * flag is true.
     */
    private val mixpanelAPI by lazy { MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", false) }

    override fun trackLoadedSpaScreen(
        userAgent: String,
        isWifi: Boolean,
        ssoLoadingDuration: String,
        spaLoadingDuration: String,
        spaRenderingDuration: String,
        pageName: String
    ) {
        val eventProperties = mapOf(
            "spa_loading_duration" to spaLoadingDuration,
            "sso_loading_duration" to ssoLoadingDuration,
            "spa_rendering_duration" to spaRenderingDuration,
            "user_agent" to userAgent,
            "page_name" to pageName
        )
        sendEvent("Loaded spa screen", eventProperties)
    }

    override fun trackOpenedSpaScreen(
        userAgent: String,
        deepLinkType: String?
    ) {
        val eventProperties = mapOf(
            "spa_link_type" to deepLinkType.orEmpty(),
            "user_agent" to userAgent
        )
        sendEvent("Opened spa screen", eventProperties)
    }

    override fun trackOpenAccountsScreen(appLanguage: String?) {
        sendEvent(
            "Open accounts screen",
            mapOf("app_language" to appLanguage.orEmpty())
        )
    }

    override fun trackOpenedCreatePinCodeScreen(type: String?) {
        sendEvent(
            "Opened create pin code screen",
            mapOf("type" to type.orEmpty())
        )
    }

    override fun trackOpenedRepeatPinCodeScreen(type: String?) {
        sendEvent(
            "Opened repeat pin code screen",
            mapOf("type" to type.orEmpty())
        )
    }

    override fun trackChooseRegistrationType(registrationType: String?) {
        sendEvent(
            "Choose registration type",
            mapOf("registration_type" to registrationType.orEmpty())
        )
    }

    override fun trackCloseSpaScreen(fromIcon: Boolean) {
        val eventProperties = mapOf("from_icon" to fromIcon.toString())
        sendEvent("Close spa screen", eventProperties)
    }

    /**
     * This is sent under the name "Open first screen", and a null mode is sent as the string
     * "null".
     */
    override fun trackOpenApp(darkOrLightMode: Boolean?) {
        sendEvent(
            "Open first screen",
            mapOf("dark_mode" to darkOrLightMode.toString())
        )
    }

    /**
     * The registration callback is reported as a click on the get started button.
     */
    override fun trackOpenRegistration() {
        sendEvent("Click get started button", null)
    }

    override fun trackOpenedRegistrationScreen() {
        sendEvent("Opened registration screen", null)
    }

    override fun trackFailureSignUp(message: String?) {
        sendEvent(
            "Fail registration",
            mapOf("message" to message.orEmpty())
        )
    }

    override fun trackClickRegisterButton(
        countryOfResidence: String?,
        isPartnerCodeUsed: Boolean?,
        isLocalValidationPassed: Boolean?
    ) {
        // Nullable booleans are turned into strings, so null becomes "null" and true becomes
        // "true", while a null country becomes an empty string.
        val eventProperties = mapOf(
            "country_of_residence" to countryOfResidence.orEmpty(),
            "is_partner_code_used" to isPartnerCodeUsed.toString(),
            "is_local_validation_passed" to isLocalValidationPassed.toString()
        )
        sendEvent("Click register button", eventProperties)
    }

    override fun trackSuccessRegistration(countryOfResidence: String?, google: Boolean, facebook: Boolean) {
        sendEvent(
            "Success registration",
            mapOf("country_of_residence" to countryOfResidence.orEmpty())
        )
    }

    private fun sendEvent(eventName: String, properties: Map<String, String>?) {
        // The flag is read on each call rather than stored in this tracker.
        val mixpanelEnabled = RemoteConfig.getInstance()
            .getBoolean("isMixpanelEnabled")
        if (!mixpanelEnabled) return
        val mixpanel = mixpanelAPI!!
        // An opted-out user produces no events, and this check runs before any JSON conversion.
        if (mixpanel.hasOptedOutTracking()) return
        // Events without properties are tracked with a null JSON object.
        if (properties == null) {
            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.track(eventName, null)
            }
        } else {
            // JSONObject(Map) throws NullPointerException for a null key; that case is logged as a
            // warning and the event is dropped instead of reaching the caller.
            try {
                val json = JSONObject(properties)
                if (!mixpanel.hasOptedOutTracking()) {
                    mixpanel.track(eventName, json)
                }
            } catch (e: NullPointerException) {
                MPLog.w("MixpanelAPI.API", "Can't have null keys in the properties of trackMap!")
            }
        }
    }
}
