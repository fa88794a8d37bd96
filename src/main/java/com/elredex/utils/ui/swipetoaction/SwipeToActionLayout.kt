package com.elredex.utils.ui.swipetoaction

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A list row the user drags aside to show its actions: here it may be locked against dragging, and closed. */
class SwipeToActionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var isDragLocked = false
        private set

    fun setLockDrag(lock: Boolean) {
        isDragLocked = lock
    }

    fun close() = scrollTo(0, 0)
}
