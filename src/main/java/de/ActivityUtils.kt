package de

import android.app.Activity
import android.view.WindowManager

// The window state a screen asks for.
object ActivityUtils {
    @JvmStatic
    fun setFullscreen(activity: Activity) = activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    @JvmStatic
    fun isFullscreen(activity: Activity): Boolean =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
}
