package swipe

import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout

/** Keeps a list's swipeable rows by item id, to lock them when swiping is off and to close them all. */
class SwipeBinderHelper {

    var isEnabled = true

    var openOnlyOne = false

    private val layouts = mutableMapOf<String, SwipeToActionLayout>()

    fun bind(layout: SwipeToActionLayout, id: String) {
        layouts[id] = layout
        layout.setLockDrag(!isEnabled)
    }

    fun closeAll() = layouts.values.forEach { it.close() }
}
