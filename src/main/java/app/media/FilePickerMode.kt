/*
 * Lists the three picker sources: gallery, camera, or both.
 */
package app.media

enum class FilePickerMode {
    GALLERY, CAMERA, BOTH
}
