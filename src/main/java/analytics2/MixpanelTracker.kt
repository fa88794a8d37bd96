package analytics2

import analytics.AnalyticsListener
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.onesignal.d3_2
import lg.f_2
import org.json.JSONObject
import z6.t_2

class MixpanelTracker(
    private val context: Context
) : AnalyticsListener() {

    // One Mixpanel instance per token and application context, created only with the INTERNET permission
    private val mixpanelAPI by lazy {
        synchronized(f_2.j) {
            val applicationContext = context.applicationContext
            if (f_2.l == null) {
                f_2.l = f_2.k.a(context, "com.mixpanel.android.mpmetrics.ReferralInfo", null)
            }
            var instances = f_2.j["YOUR_MIXPANEL_TOKEN"]
            if (instances == null) {
                instances = HashMap()
                f_2.j["YOUR_MIXPANEL_TOKEN"] = instances
            }
            var mixpanel: f_2? = instances[applicationContext]
            if (mixpanel == null) {
                val packageManager = applicationContext.packageManager
                val packageName = applicationContext.packageName
                var hasInternetPermission = false
                if (packageManager != null && packageName != null) {
                    if (packageManager.checkPermission("android.permission.INTERNET", packageName) != PackageManager.PERMISSION_GRANTED) {
                        d3_2.I(
                            "MixpanelAPI.ConfigurationChecker",
                            "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!"
                        )
                        if (d3_2.C(Log.INFO)) {
                            Log.i(
                                "MixpanelAPI.ConfigurationChecker",
                                "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />"
                            )
                        }
                    } else {
                        hasInternetPermission = true
                    }
                } else {
                    d3_2.I(
                        "MixpanelAPI.ConfigurationChecker",
                        "Can't check configuration when using a Context with null packageManager or packageName"
                    )
                }
                if (hasInternetPermission) {
                    mixpanel = f_2(applicationContext, f_2.l)
                    f_2.e(context, mixpanel)
                    instances[applicationContext] = mixpanel
                }
            }
            f_2.b(context)
            mixpanel
        }
    }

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

    override fun trackOpenApp(darkOrLightMode: Boolean?) {
        sendEvent(
            "Open first screen",
            mapOf("dark_mode" to darkOrLightMode.toString())
        )
    }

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
        val mixpanelEnabled = t_2.j()
            .c("isMixpanelEnabled")
        if (!mixpanelEnabled) return
        val mixpanel = mixpanelAPI!!
        if (mixpanel.d()) return
        if (properties == null) {
            if (!mixpanel.d()) {
                mixpanel.g(eventName, null, false)
            }
        } else {
            try {
                val json = JSONObject(properties)
                if (!mixpanel.d()) {
                    mixpanel.g(eventName, json, false)
                }
            } catch (e: NullPointerException) {
                d3_2.I("MixpanelAPI.API", "Can't have null keys in the properties of trackMap!")
            }
        }
    }
}
