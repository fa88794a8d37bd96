/*
 * Callback through which the chrome client passes a pending file-chooser result to its owner.
 */
package com.elredex.presentation.screens.spa.ui.client

import android.net.Uri
import android.webkit.ValueCallback

interface SpaWebChromeClientContract {
    fun onShowFileChoose(filePathCallback: ValueCallback<Array<Uri>>?)
}
