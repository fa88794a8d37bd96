/*
 * Three-segment indicator inflated from a layout and coloured by setLevel. Level 1 makes the first
 * segment yellow, level 2 the first two orange, and level 3 all three red. Every other value,
 * including 0 or a negative, greys all three.
 */
package com.elredex.utils.ui.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.justmarkets.R
import extensions.setIndicatorColor

class MarketImportanceIndicator(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * This init block runs before the property initializers below it, so findViewById sees the
     * inflated children; placing it after them would fail those lookups.
     */
    init {
        inflate(context, R.layout.market_progress_indicator_view, this)
    }

    private var firstView: View = findViewById(R.id.firstIndicator)
    private var secondView: View = findViewById(R.id.secondIndicator)
    private var thirdView: View = findViewById(R.id.thirdIndicator)

    fun setLevel(level: Int) {
        when (level) {
            1 -> {
                firstView.setIndicatorColor(R.color.yellow_400)
                secondView.setIndicatorColor(R.color.grey_400)
                thirdView.setIndicatorColor(R.color.grey_400)
            }
            2 -> {
                firstView.setIndicatorColor(R.color.orange_400)
                secondView.setIndicatorColor(R.color.orange_400)
                thirdView.setIndicatorColor(R.color.grey_400)
            }
            3 -> {
                firstView.setIndicatorColor(R.color.red_400)
                secondView.setIndicatorColor(R.color.red_400)
                thirdView.setIndicatorColor(R.color.red_400)
            }
            else -> {
                // The fallback for levels outside 1 to 3.
                firstView.setIndicatorColor(R.color.grey_400)
                secondView.setIndicatorColor(R.color.grey_400)
                thirdView.setIndicatorColor(R.color.grey_400)
            }
        }
    }

}
