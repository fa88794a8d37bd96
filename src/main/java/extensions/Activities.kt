package extensions

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.annotation.ColorRes
import app.extensions.ActivityUtils

// Activity helpers the screens call on requireActivity().
fun Activity.openPlayMarket(packageName: String) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))

fun Activity.setStatusBarTransparent() = ActivityUtils.makeStatusBarTransparent(this)

fun Activity.setNavigationBarTransparent() {
    window.navigationBarColor = Color.TRANSPARENT
}

fun Activity.setStatusBarColor(@ColorRes color: Int) = ActivityUtils.setStatusBarColor(this, color)
