/*
 * Works out, from a user's identity document expiry date and verification statuses, how many days
 * remain and whether re-verification or a grace period applies; it also builds the web trade URL.
 * Dates are parsed as yyyy-MM-dd through parseDateMillis and compared with the caller's
 * currentMillis, so every result is relative to the instant passed in. alertDays opens a window
 * before expiry and preferentialDays a window after it. isInGracePeriod builds on
 * daysUntilPreferentialExpiry. IdentityExpiryUtils forwards to these extensions for callers that
 * pass the user as an argument.
 */
package app.extensions

import app.text.parseDateMillis
import extensions.orFalse
import com.elredex.domain.model.config.MT5TradeUrlModel
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.domain.model.user.UserModel
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.domain.model.user.VerificationUserStatus
import java.util.concurrent.TimeUnit

/**
 * toDays truncates toward zero before the +1. So 9.5 days ahead gives 10, half a day past expiry
 * still gives 1, and 1.5 days past gives 0.
 */
fun UserModel.daysUntilIdentityExpiry(currentMillis: Long): Long {
    val expirationMillis = parseDateMillis(identityExpirationInfo.expirationDate, "yyyy-MM-dd")
    val diffInDays = TimeUnit.MILLISECONDS.toDays(expirationMillis - currentMillis) + 1
    return diffInDays
}

fun UserModel.isReverificationRequired(currentMillis: Long): Boolean {
    val identityDocExpDate = identityExpirationInfo.expirationDate

    // When both forms are filled and both checks are COMPLETED, re-verification is required
    // whatever the expiry date says.
    if (isPersonalQuestionnaireFilled && isPersonalInfoFilled) {
        val identityCompleted = identityVerificationStatus == VerificationUserStatus.COMPLETED
        val addressCompleted = addressVerificationStatus == VerificationUserStatus.COMPLETED
        if (identityCompleted && addressCompleted) return true
    }

    // A blank expiry date ends the check here, before any date is parsed.
    if (identityDocExpDate.isBlank()) return false

    if (isPersonalInfoFilled
        && (identityVerificationStatus == VerificationUserStatus.COMPLETED || isIdentityVerified)
        && (addressVerificationStatus == VerificationUserStatus.COMPLETED || isAddressVerified)) {
        // Alert window example: with alertDays 30, an expiry 20 days away returns true, while one
        // 40 days away falls through. At the exact expiry instant neither this window nor the next
        // one matches.
        if (currentMillis < parseDateMillis(identityDocExpDate, "yyyy-MM-dd")) {
            if (currentMillis >= parseDateMillis(identityDocExpDate, "yyyy-MM-dd") - TimeUnit.DAYS.toMillis(identityExpirationInfo.alertDays)) return true
        }
    }

    // The after-expiry window runs up to preferentialDays past the date, inclusive.
    if (isPersonalInfoFilled
        && (identityVerificationStatus == VerificationUserStatus.COMPLETED || isIdentityVerified)
        && (addressVerificationStatus == VerificationUserStatus.COMPLETED || isAddressVerified)
        && currentMillis > parseDateMillis(identityDocExpDate, "yyyy-MM-dd")
        && currentMillis <= parseDateMillis(identityDocExpDate, "yyyy-MM-dd") + TimeUnit.DAYS.toMillis(identityExpirationInfo.preferentialDays)) {
        return true
    }

    return false
}

fun UserModel.isGracePeriodEnabled(): Boolean = gracePeriodModel?.enabled.orFalse()

fun UserModel.daysUntilPreferentialExpiry(currentMillis: Long): Long {
    val expirationMillis = parseDateMillis(identityExpirationInfo.expirationDate, "yyyy-MM-dd")
    // Shifts the end by preferentialDays. An expiry exactly 2 days past with preferentialDays 5
    // leaves 3 days, which is reported as 4.
    val diffInDays = TimeUnit.MILLISECONDS.toDays(expirationMillis + TimeUnit.DAYS.toMillis(identityExpirationInfo.preferentialDays) - currentMillis) + 1
    return diffInDays
}

fun UserModel.isGracePeriodWithoutVerification(): Boolean {
    val gracePeriodEnabled = isGracePeriodEnabled()
    // A null grace period model makes both status checks false.
    val gracePeriodStatus = gracePeriodModel?.status == StatusGracePeriod.EXPIRED
            || gracePeriodModel?.status == StatusGracePeriod.STOPPED
    return gracePeriodEnabled && gracePeriodStatus && verificationFlowType == VerificationFlowType.NOT_REQUIRED
}

fun UserModel.isInGracePeriod(currentMillis: Long): Boolean {
    val outsideGracePeriod = gracePeriodModel?.status == StatusGracePeriod.CLOSED
    val preferentialDays = daysUntilPreferentialExpiry(currentMillis)
    // Once the status is CLOSED and the preferential window is over, only an EXPIRED identity
    // paired with a COMPLETED address returns false. Otherwise the enabled flag decides.
    return if (outsideGracePeriod && preferentialDays <= 0) {
        when (identityVerificationStatus) {
            VerificationUserStatus.EXPIRED -> addressVerificationStatus != VerificationUserStatus.COMPLETED
            else -> true
        }
    } else {
        gracePeriodModel?.enabled == true
    }
}

fun MT5TradeUrlModel.buildTradeUrl(
    server: String,
    login: String,
    locale: String,
    isReal: Boolean,
    isLightTheme: Boolean
): String {
    return when (mt5OldTradeUrlUsing) {
        true -> {
            // Each parameter starts with &, so they are appended to the stored old URL as it is,
            // with a fixed color scheme.
            mt5OldTradeUrl +
                    "&" + "trade_server=" + server +
                    "&" + "lang=" + locale +
                    "&" + "color_scheme=black_on_white" +
                    "&" + "login=" + login
        }

        // Builds its own query string. For demo, light theme, locale en and an empty login it
        // yields the demo URL plus ?mode=connect&theme=&lang=en.
        false -> {
            (if (isReal) mt5RealTradeUrl else mt5DemoTradeUrl) +
                    "?" + "mode=" + "connect" +
                    "&" + "theme=" + (if (isLightTheme) "" else "dark") +
                    "&" + "lang=" + locale +
                    (if (login.isNotEmpty()) "&" + "login=" + login else "")
        }
    }
}

// The same rules in the form some callers use: IdentityExpiryUtils.isInGracePeriod(user, millis).
object IdentityExpiryUtils {
    fun daysUntilIdentityExpiry(user: UserModel, currentMillis: Long): Long = user.daysUntilIdentityExpiry(currentMillis)

    fun isReverificationRequired(user: UserModel, currentMillis: Long): Boolean = user.isReverificationRequired(currentMillis)

    fun isGracePeriodEnabled(user: UserModel): Boolean = user.isGracePeriodEnabled()

    fun daysUntilPreferentialExpiry(user: UserModel, currentMillis: Long): Long = user.daysUntilPreferentialExpiry(currentMillis)

    fun isInGracePeriod(user: UserModel, currentMillis: Long): Boolean = user.isInGracePeriod(currentMillis)

    fun buildTradeUrl(url: MT5TradeUrlModel, server: String, login: String, locale: String, isLive: Boolean, isTradeConfirmed: Boolean): String =
        url.buildTradeUrl(server, login, locale, isLive, isTradeConfirmed)
}
