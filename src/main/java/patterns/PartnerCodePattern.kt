package patterns

import java.util.regex.Pattern

// A partner (referrer) code: Latin letters and digits only.
val partnerCodePattern: Pattern = Pattern.compile("[A-Za-z0-9]+")
