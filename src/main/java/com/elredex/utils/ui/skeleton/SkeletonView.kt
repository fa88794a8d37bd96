/*
 * FrameLayout that inflates the skeleton layout into itself and exposes the ShimmerFrameLayout
 * found there as shimmerLayout.
 */
package com.elredex.utils.ui.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.justmarkets.R

class SkeletonView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var shimmerLayout: ShimmerFrameLayout =
        View.inflate(context, R.layout.skeleton_view, this).findViewById(R.id.sflRoot)

}
