package com.elredex.utils.ui.swipetoaction

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

// A row that can be swiped open to show its actions; a locked row does not move.
class SwipeToActionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    @set:JvmName("assignLockDrag")
    var lockDrag: Boolean = false

    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }
}
