package app.util

import android.content.Context
import android.os.Vibrator

private const val VIBRATION_MILLIS = 50L

// A short vibration as feedback for a tap.
@Suppress("DEPRECATION")
fun Context.vibrate() {
    (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(VIBRATION_MILLIS)
}
