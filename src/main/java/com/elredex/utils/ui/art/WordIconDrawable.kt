package com.elredex.utils.ui.art

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

/**
 * Stand-in art for a button that shows by its image alone (the original icons are not in the decompiled
 * sources): a solid dot in `android:color` with the button's word (`android:text`) beside it, so the button
 * can be read. Inflated from `<drawable class="...">` in `res/drawable`.
 */
class WordIconDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var word: CharSequence = ""
    private var dot = 0f

    override fun inflate(r: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?) {
        // obtainAttributes wants its attributes in ascending id order: text, then color
        val values = r.obtainAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.color))
        word = values.getText(0) ?: ""
        paint.color = values.getColor(1, 0)
        values.recycle()
        dot = 10 * r.displayMetrics.density
        paint.textSize = 14 * r.displayMetrics.density
    }

    override fun getIntrinsicHeight() = (dot * 2.4f).toInt()

    override fun getIntrinsicWidth() = (dot * 1.6f + paint.measureText(word, 0, word.length)).toInt()

    override fun draw(canvas: Canvas) {
        val middle = bounds.exactCenterY()
        canvas.drawCircle(bounds.left + dot / 2, middle, dot / 2, paint)
        canvas.drawText(word, 0, word.length, bounds.left + dot * 1.6f, middle - (paint.ascent() + paint.descent()) / 2, paint)
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
