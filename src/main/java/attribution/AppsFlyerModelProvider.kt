package attribution

import app.data.analytics.DefaultPreference
import com.elredex.domain.model.analytics.AppsFlyerAdditionalModel

// The AppsFlyer attribution of the last push the user opened, as the preferences keep it.
object AppsFlyerModelProvider {
    fun getAdditionalModel(defaultPreference: DefaultPreference) = AppsFlyerAdditionalModel(
        mediaSourcePush = defaultPreference.appsFlyerMediaSourcePush,
        campaignPush = defaultPreference.appsFlyerCampaignPush
    )
}
