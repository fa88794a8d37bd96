package listeners

import android.os.SystemClock
import android.view.HapticFeedbackConstants
import android.view.View

// A click listener that lets through one click and drops the repeats that follow within a short time.
abstract class SingleClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    abstract fun onSingleClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_CLICK_INTERVAL) return
        lastClickTime = now
        onSingleClick(v)
    }

    private companion object {
        const val MIN_CLICK_INTERVAL = 600L
    }
}

typealias OnSingleClickListener = SingleClickListener

// A single click that also gives the key-press haptic feedback.
fun View.setOnSingleVibrateClickListener(onClick: (View) -> Unit) = setOnClickListener(object : SingleClickListener() {
    override fun onSingleClick(v: View) {
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        onClick(v)
    }
})

// A click that lets through one click and drops the quick repeats.
fun View.singleClick(onClick: (View) -> Unit) = setOnClickListener(object : SingleClickListener() {
    override fun onSingleClick(v: View) = onClick(v)
})
