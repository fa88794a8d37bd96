package extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri

// Activity helpers the screens call on requireActivity().
fun Activity.openPlayMarket(packageName: String) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))

fun Activity.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
fun Activity.getScreenHeight(): Int = resources.displayMetrics.heightPixels
