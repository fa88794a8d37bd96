package analytics2

import analytics.AnalyticsListener
import com.elredex.domain.model.base.Result
import com.onesignal.f3_2
import app.data.trading.UserRepository

class OneSignalTracker(
    private val userRepository: UserRepository
) : AnalyticsListener() {

    override fun trackLogin() {
        syncOneSignalUser()
    }

    override fun trackSuccessRegistration(countryOfResidence: String?, google: Boolean, facebook: Boolean) {
        syncOneSignalUser()
    }

    private fun syncOneSignalUser() {
        val userModel = when (val result = userRepository.getUser()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
        f3_2.U(userModel?.id.orEmpty(), null, null)
        f3_2.T(userModel?.email.orEmpty(), null, null)
    }
}
