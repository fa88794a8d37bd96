package strings

import java.net.URLEncoder

/** URL-encodes the text (UTF-8), e.g. a symbol in an icon URL. */
fun String.encode(): String = URLEncoder.encode(this, "UTF-8")
