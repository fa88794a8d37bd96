/*
 * Hands WebView's file-chooser request to the contract, so the owning screen decides how files are
 * picked and returned.
 */
package com.elredex.presentation.screens.spa.ui.client

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class SpaWebChromeClient(val contract: SpaWebChromeClientContract) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        contract.onShowFileChoose(filePathCallback)
        // Returning true tells WebView the callback will be answered later, so the contract must
        // eventually invoke it.
        return true
    }
}
