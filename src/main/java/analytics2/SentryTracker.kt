/*
 * Attaches the current user's ID and email to error reports after login or a successful
 * registration, reading the user from UserRepository at that moment.
 */
package analytics2

import analytics.AnalyticsListener
import com.elredex.domain.model.base.Result
import io.sentry.protocol.User
import reporting.ErrorReporter
import app.data.trading.UserRepository

class SentryTracker(private val userRepository: UserRepository) : AnalyticsListener() {

    override fun trackLogin() {
        syncSentryUser()
    }

    override fun trackSuccessRegistration(countryOfResidence: String?, google: Boolean, facebook: Boolean) {
        syncSentryUser()
    }

    private fun syncSentryUser() {
        val userModel = when (val result = userRepository.getUser()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
        // A failed lookup leaves id and email null on the User passed to ErrorReporter, rather
        // than setting empty strings.
        ErrorReporter.setUser(
            User().apply {
                id = userModel?.id
                email = userModel?.email
            }
        )
    }
}
