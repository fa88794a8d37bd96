// Stand-in for the image-picker library (com.github.dhaval2404:imagepicker, not served by the registry) the photo
// page configures: the builder's settings and the system's camera or gallery intent it hands back to launch.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.github.dhaval2404.imagepicker.constant.ImageProvider

object ImagePicker {
    class Builder(private val fragment: Fragment) {
        var imageProvider: ImageProvider = ImageProvider.BOTH
        var mimeTypes: Array<String> = emptyArray()
        var cropX: Float = 0f
        var cropY: Float = 0f
        var crop: Boolean = false
        var maxWidth: Int = 0
        var maxHeight: Int = 0
        var maxSize: Long = 0

        fun createIntent(onResult: (Intent) -> Unit) = onResult(
            if (imageProvider == ImageProvider.CAMERA) Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            else Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        )
    }
}
