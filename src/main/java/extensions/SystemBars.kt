package extensions

import android.app.Activity
import android.graphics.Color
import androidx.annotation.ColorRes
import app.extensions.ActivityUtils

// The system bars as a screen wants them.
fun Activity.setStatusBarTransparent() = ActivityUtils.makeStatusBarTransparent(this)

fun Activity.setNavigationBarTransparent() {
    window.navigationBarColor = Color.TRANSPARENT
}

fun Activity.setStatusBarColor(@ColorRes color: Int) = ActivityUtils.setStatusBarColor(this, color)
