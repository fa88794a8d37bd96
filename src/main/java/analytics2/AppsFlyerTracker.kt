/*
 * Forwards selected analytics callbacks to the AppsFlyer SDK as named events, and attaches the
 * stored push media source and campaign to each of them. Each tracking method builds its
 * parameters through getAppsFlyerParams, which reads the attribution values from DefaultPreference
 * on every call. Registration also fetches the current user from UserRepository and sets the
 * AppsFlyer customer user ID before it logs its event.
 */
package analytics2

import analytics.AnalyticsListener
import android.content.Context
import attribution.AppsFlyerModelProvider
import com.appsflyer.AppsFlyerLib
import com.elredex.domain.model.base.Result
import app.data.analytics.DefaultPreference
import app.data.trading.UserRepository

class AppsFlyerTracker(
    private val context: Context,
    private val userRepository: UserRepository,
    private val appsFlyer: AppsFlyerLib,
    private val defaultPreference: DefaultPreference
) : AnalyticsListener() {
    override fun trackInitiatedDeposit() {
        val params = getAppsFlyerParams()
        appsFlyer.logEvent(context, "af_initiated_deposit", params)
    }

    override fun trackLogin() {
        val params = getAppsFlyerParams()
        appsFlyer.logEvent(context, "af_login", params)
    }

    override fun trackOpenAccountSuccess() {
        val params = getAppsFlyerParams()
        appsFlyer.logEvent(context, "open_account_success", params)
    }

    override fun trackSuccessRegistration(countryOfResidence: String?, google: Boolean, facebook: Boolean) {
        val userModel = when (val result = userRepository.getUser()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
        // The customer ID is set before the registration event is logged, and a failed user lookup
        // sets an empty string.
        appsFlyer.setCustomerUserId(userModel?.id.orEmpty())
        val userCodeMap = mapOf("USER_CODE" to userModel?.id.orEmpty())
        // Google wins when both flags are set, so google=true and facebook=true gives "google".
        val networkMap = mapOf("social_network" to when {
            google -> "google"
            facebook -> "facebook"
            else -> "—"
        })
        // The maps are merged left to right, so a later key would replace an earlier one; here the
        // four keys are distinct, so all of them reach the event.
        val params = mapOf(
            *userCodeMap.toList().toTypedArray()
        ).toMutableMap()
            .plus(networkMap)
            .plus(getAppsFlyerParams())
        appsFlyer.logEvent(context, "af_complete_registration", params)
    }

    private fun getAppsFlyerParams(): Map<String, Any> {
        // The attribution model is read again for every event, so changes to the stored push
        // values show up on the next event.
        val additionalModel = AppsFlyerModelProvider.getAdditionalModel(defaultPreference)

        val mediaSource = additionalModel.mediaSourcePush.orEmpty()
        val campaign = additionalModel.campaignPush.orEmpty()

        return mapOf(
            "media_push" to mediaSource,
            "campaign_push" to campaign
        )
    }
}
