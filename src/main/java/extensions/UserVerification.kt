package extensions

import app.text.parseDateMillis
import com.elredex.domain.model.user.UserModel
import com.elredex.domain.model.user.VerificationUserStatus

// Verified: identity and address confirmed, and the identity document not past its expiration date.
fun UserModel.isVerified(currentMillis: Long?): Boolean {
    val identityVerified = isIdentityVerified || identityVerificationStatus == VerificationUserStatus.COMPLETED
    val addressVerified = isAddressVerified || addressVerificationStatus == VerificationUserStatus.COMPLETED
    val expirationDate = identityExpirationInfo.expirationDate
    val expired = currentMillis != null && expirationDate.isNotBlank() &&
        currentMillis > parseDateMillis(expirationDate, "yyyy-MM-dd")
    return identityVerified && addressVerified && !expired
}
