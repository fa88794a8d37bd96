package tf

import android.util.Base64

// The user's e-mail as the copytrading app and this one pass it to each other in a link (?email=...).
class SecurityHelper {
    fun encode(value: String): String =
        Base64.encodeToString(value.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)

    fun decode(value: String): String = String(Base64.decode(value, Base64.URL_SAFE or Base64.NO_WRAP))
}
