// Stand-in for the image-picker library's sources (see ImagePicker.kt): camera, gallery or both.
package com.github.dhaval2404.imagepicker.constant

enum class ImageProvider { CAMERA, GALLERY, BOTH }
