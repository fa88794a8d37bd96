package extensions

import android.view.View
import androidx.core.view.isVisible

// Shows a skeleton in place of its content while loading, the content once loaded.
fun View.toggleSkeleton(content: View, isLoading: Boolean) {
    isVisible = isLoading
    content.isVisible = !isLoading
}
