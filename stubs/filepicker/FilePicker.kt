// Stand-in for the file-picker library the web pages' file inputs use (not served by the registry):
// the builder the app configures, which hands it the system's document-picking intent to launch.
package filepicker

import android.content.Intent
import androidx.fragment.app.Fragment
import pickermode.FilePickerMode

class FilePickerListener(val onCompleteAction: () -> Unit)

class FilePickerBuilder(private val fragment: Fragment) {
    var mode: FilePickerMode = FilePickerMode.BOTH
    var connectTimeout: Int = 0
    var readTimeout: Int = 0
    var mimeTypes: Array<String> = emptyArray()
    var cancelListener: ((FilePickerMode) -> Unit)? = null
    var listener: FilePickerListener? = null

    fun build(onPick: (Intent) -> Unit) = onPick(
        Intent(Intent.ACTION_GET_CONTENT).setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
    )
}
