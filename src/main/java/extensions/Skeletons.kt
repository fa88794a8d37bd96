package extensions

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.elredex.utils.ui.skeleton.SkeletonView

/** Shows the skeleton in place of [view] while [isLoading]. */
fun SkeletonView.bind(view: View, isLoading: Boolean) {
    isVisible = isLoading
    view.isInvisible = isLoading
}

fun List<SkeletonView>.bindAll(view: View, isLoading: Boolean) = forEach { it.bind(view, isLoading) }

// Shows a skeleton in place of its content while loading, the content once loaded.
fun View.toggleSkeleton(content: View, isLoading: Boolean) {
    isVisible = isLoading
    content.isVisible = !isLoading
}
