package validation

import android.util.Patterns

// Whether the text is an e-mail address, as the sign-up and reset screens check it before sending.
fun matchesPattern(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
