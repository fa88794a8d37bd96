package html

import android.text.SpannableString
import android.text.Spanned
import app.text.AppTextUtils
import app.text.AppTextUtils.Companion.fromHtmlCompat

// Server texts with HTML markup, as the screens show them.
fun String.parseHtml(): Spanned = fromHtmlCompat()

fun Spanned.replaceUrlSpans(): SpannableString = AppTextUtils.replaceUrlSpans(this)
