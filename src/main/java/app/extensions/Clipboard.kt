package app.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

// Puts the text on the system clipboard under the given label.
fun Activity.copyToClipboard(content: String, label: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, content))
}
