/*
 * Builds and shows a restyled Material Snackbar, or a Snackbar hosting a caller-supplied view.
 * show() picks an anchor view, then setupSnackbar creates the Snackbar and adjusts its background,
 * margins, padding and text colours before it is displayed. The snackbar field is only assigned
 * inside setupSnackbar, so it must run before show() reaches snackbar.show().
 */
package app.ui.snackbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import utils.DimensionUtils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.justmarkets.R

class SnackbarPresenter(private val context: Context, fragment: Fragment) {

    lateinit var snackbar: Snackbar
    /**
     * Applied as the message text colour in setupSnackbar.
     */
    private var backgroundColor: Int = ContextCompat.getColor(context, R.color.grey_100)
    private var actionColor: Int = ContextCompat.getColor(context, R.color.blue_400)
    private var backgroundDrawable = GradientDrawable()
    private var message: String = ""
    private var horizontalPadding: Int = DimensionUtils.dpToPx(context, 0).toInt()
    private var typeface: Typeface? = null
    private val layoutInflater = LayoutInflater.from(context)
    private var fragment: Fragment? = fragment

    var customView: View? = null
    var customViewCallback: ((View) -> Unit)? = null

    init {
        // On a restricted context no font is loaded, and the message keeps its default typeface.
        typeface = if (context.isRestricted()) { null } else { ResourcesCompat.getFont(context, R.font.poppins_medium) }
    }

    fun setupSnackbar(view: View) {
        val text: CharSequence = message
        // same value as Snackbar.LENGTH_LONG
        val duration = 0

        snackbar = Snackbar.make(view, text, duration)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val contentLayout = snackbarLayout.getChildAt(0) as SnackbarContentLayout
        // From API 23 the layout's own GradientDrawable is reused with square corners and no
        // stroke. Below that, the fresh GradientDrawable from the field is used instead.
        if (Build.VERSION.SDK_INT >= 23) {
            backgroundDrawable = snackbarLayout.background as GradientDrawable
            backgroundDrawable.cornerRadius = 0F
            backgroundDrawable.setStroke(0, 0)
        }

        snackbar.run {
            val targetView: View = this.view
            val params = targetView.layoutParams as FrameLayout.LayoutParams

            val margins = intArrayOf(
                params.marginStart,
                params.topMargin,
                params.marginEnd,
                params.bottomMargin
            )

            // keep the snackbar above the system navigation bar
            val resources = this@SnackbarPresenter.context.resources
            // Adds the system navigation_bar_height dimension to the bottom margin. For example, a
            // margin of 0 with a 48 px bar becomes 48. getIdentifier returns 0 when the resource
            // is absent, which adds nothing.
            margins[3] += run {
                val resourceId =
                    resources.getIdentifier(
                        "navigation_bar_height", "dimen", "android"
                    )
                if (resourceId > 0) {
                    resources.getDimensionPixelSize(resourceId)
                } else {
                    0
                }
            }.toInt()

            params.setMargins(margins[0], margins[1], margins[2], margins[3])
            targetView.layoutParams = params
            // The outer padding is read before it is zeroed and then moved onto contentLayout, so
            // the text keeps its side insets while the outer layout turns transparent.
            val left = snackbarLayout.paddingLeft
            val right = snackbarLayout.paddingRight
            snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
            snackbarLayout.setPadding(0, 0, 0, 0)
            contentLayout.setPadding(
                left,
                0,
                right,
                0
            )
            contentLayout.background = backgroundDrawable
        }

        // When positive, the same inset is applied on the left, right and bottom, but not the top.
        if (horizontalPadding > 0) {
            snackbarLayout.setPadding(
                horizontalPadding,
                0,
                horizontalPadding,
                horizontalPadding
            )
        }

        // Child 0 is taken to be the message text and child 1 the action button of
        // SnackbarContentLayout. The casts fail if that layout differs.
        if (customView == null) {
            val messageView =
                (contentLayout.getChildAt(0) as AppCompatTextView).apply {
                    setTextColor(backgroundColor)
                }

            (typeface)?.let { messageView.typeface = it }
            (contentLayout.getChildAt(1) as AppCompatButton).apply {
                setTextColor(actionColor)
            }
        } else {
            // The default content is hidden, and customView is detached from any earlier parent
            // first, because Android's addView throws for a view that already has one.
            contentLayout.visibility = View.GONE
            (customView?.parent as? ViewGroup)?.removeView(customView)
            snackbarLayout.addView(customView)
            // The callback runs after the view is attached, so it can work with the view inside
            // the Snackbar.
            customView?.let { customViewCallback?.invoke(it) }
        }
    }

    fun show() {
        // The fragment's root view is preferred. Only if that chain yields null is the context
        // cast to Activity and its content view used.
        fragment?.view?.rootView?.run { setupSnackbar(this) } ?:
            ((context as Activity).findViewById<View>(android.R.id.content).run {
            if (this != null) setupSnackbar(this)
        })

        // Shows the Snackbar built by whichever setupSnackbar call ran above.
        snackbar.show()
    }
}
