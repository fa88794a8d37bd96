package reporting

import io.sentry.Sentry
import io.sentry.protocol.User

// Sends failures and the signed-in user to Sentry.
object ErrorReporter {
    fun report(throwable: Throwable) {
        Sentry.captureException(throwable)
    }

    fun captureException(throwable: Throwable) {
        Sentry.captureException(throwable)
    }

    fun setUser(user: User?) {
        Sentry.setUser(user)
    }
}

fun Throwable.report() = ErrorReporter.report(this)
