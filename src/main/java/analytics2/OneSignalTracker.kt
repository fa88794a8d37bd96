/*
 * Links the current user to OneSignal after login or a successful registration by setting the
 * OneSignal external user ID and email from UserRepository.
 */
package analytics2

import analytics.AnalyticsListener
import com.elredex.domain.model.base.Result
import com.onesignal.OneSignal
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

    /**
     * A failed user lookup sends empty strings for both the ID and the email, and both calls pass
     * null for their remaining arguments.
     */
    private fun syncOneSignalUser() {
        val userModel = when (val result = userRepository.getUser()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
        OneSignal.setExternalUserId(userModel?.id.orEmpty(), null, null)
        OneSignal.setEmail(userModel?.email.orEmpty(), null, null)
    }
}
