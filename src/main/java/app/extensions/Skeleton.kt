package app.extensions

import android.view.View
import androidx.core.view.isVisible

// Shows these skeleton views in place of the content view while it loads, and the content after.
fun List<View>.showSkeleton(to: View, isLoading: Boolean) {
    forEach { it.isVisible = isLoading }
    to.isVisible = !isLoading
}

// Shows the skeleton in place of the content view while it loads, and the content after.
fun setSkeletonVisible(skeletonView: View, contentView: View, isSkeletonVisible: Boolean) =
    listOf(skeletonView).showSkeleton(contentView, isSkeletonVisible)
