package app.transformations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import coil.size.Size
import coil.transform.Transformation
import com.justmarkets.R

// Rings the (rounded) photo with a border: the mark of a photo that waits for approval.
class BorderTransformation(private val context: Context) : Transformation {

    override val cacheKey: String = BorderTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val output = input.copy(Bitmap.Config.ARGB_8888, true)
        val width = input.width / 20f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = width
            color = ContextCompat.getColor(context, R.color.grey_400)
        }
        Canvas(output).drawCircle(input.width / 2f, input.height / 2f, minOf(input.width, input.height) / 2f - width / 2, paint)
        return output
    }
}
