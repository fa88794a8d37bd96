/*
 * Lists the actions a loaded page can ask of the native screen; SpaJavaScriptInterface forwards
 * each script call to one of these methods.
 */
package com.elredex.presentation.screens.spa.ui.javascript

interface SpaJavaScriptContract {
    fun copyToClipboard(value: String?)
    fun navigateTo(value: String)
    fun onPageLoaded(value: String)
    fun onPageRendered(value: String)
    fun changeLanguage(value: String?)
    fun changeTitle(value: String?)
    fun logout()
    fun convertBase64ToFileAndStoreIt(value: String)
    fun userHasBeenBlocked()
    fun onSuccessAction(value: String)
    fun onCloseSpa(value: String)
    fun onAnalyticsEventReceived(value: String)
}
