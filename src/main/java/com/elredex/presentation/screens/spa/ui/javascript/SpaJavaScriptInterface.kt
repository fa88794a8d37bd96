/*
 * Exposes bridge methods to page scripts through @JavascriptInterface and forwards each call
 * unchanged to the contract, with no logic of its own. WebView runs these methods on a background
 * thread, not the main thread, so contract implementations that touch UI must switch threads
 * themselves.
 */
package com.elredex.presentation.screens.spa.ui.javascript

import android.webkit.JavascriptInterface

class SpaJavaScriptInterface(val contract: SpaJavaScriptContract) {

    @JavascriptInterface
    fun copyToClipboard(value: String?) = contract.copyToClipboard(value)

    @JavascriptInterface
    fun navigateTo(value: String) = contract.navigateTo(value)

    @JavascriptInterface
    fun onPageLoaded(pageName: String) = contract.onPageLoaded(pageName)

    @JavascriptInterface
    fun onPageRendered(pageName: String) = contract.onPageRendered(pageName)

    /**
     * Scripts call this as changeLang, while the contract names it changeLanguage.
     */
    @JavascriptInterface
    fun changeLang(value: String?) = contract.changeLanguage(value)

    @JavascriptInterface
    fun changeTitle(value: String?) = contract.changeTitle(value)

    @JavascriptInterface
    fun logout() = contract.logout()

    @JavascriptInterface
    fun convertBase64ToFileAndStoreIt(base64Data: String) = contract.convertBase64ToFileAndStoreIt(base64Data)

    @JavascriptInterface
    fun userHasBeenBlocked() = contract.userHasBeenBlocked()

    @JavascriptInterface
    fun onSuccessAction(action: String) = contract.onSuccessAction(action)

    @JavascriptInterface
    fun onCloseSpa(message: String) = contract.onCloseSpa(message)

    @JavascriptInterface
    fun onAnalyticsEventReceived(json: String) = contract.onAnalyticsEventReceived(json)
}
