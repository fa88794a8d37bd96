/*
 * Turns each SpaAction into a pair of an optional new SpaState and an optional one-shot SpaNews,
 * and reads only localized labels on the way. A null slot in the result means "no state change" or
 * "no event". Most branches either set isLoading or emit news, and several do both. For example,
 * GetFullUrlFailed clears the spinner and also asks the screen to close with the error text.
 */
package com.elredex.presentation.screens.spa.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.spa.ui.SpaFragmentDirections
import com.justmarkets.R
import labels.LabelHelper

internal class SpaReducer(
    private val labelHelper: LabelHelper,
) : Reducer<SpaState, SpaAction, SpaNews> {

    /**
     * Both results start as null and each branch fills in at most one value per slot. Actions with
     * empty branches, such as ReceiveAnalyticsEvent and ReceiveNavigateTo, and anything that
     * reaches else, therefore return Pair(null, null).
     */
    override suspend fun reduce(state: SpaState, action: SpaAction): Pair<SpaState?, SpaNews?> {
        var newState: SpaState? = null
        var news: SpaNews? = null

        when (action) {
            is SpaAction.OnScreenOpened -> {
                // The default title stays on screen until ChangeTitleFromSpa replaces it.
                // isLoading stays true until a later branch such as OnWebViewUrlLoaded sets it to
                // false. The three update-browser texts are fetched here so they are already in
                // state when ShowUpdateBrowser raises the flag.
                val defaultTitle = action.spaArgument.defaultTitle
                newState = state.copy(
                    toolbarTitle = defaultTitle, isLoading = true,
                    updateBrowserHeader = labelHelper.getLabel("mobile.spa.browser_update_header"),
                    updateBrowserDescription = labelHelper.getLabel("mobile.spa.browser_update_description"),
                    updateBrowserButton = labelHelper.getLabel("mobile.spa.browser_update_button")
                )
            }
            is SpaAction.OnClosePressed -> {
                // Closing only emits news. The state is left untouched.
                news = SpaNews.ComeBack
            }
            is SpaAction.OnChatClicked -> {
                // This turns the spinner on. Result branches further down, such as OpenChat and
                // ShowOpenChatError, turn it back off.
                newState = state.copy(isLoading = true)
            }
            is SpaAction.LogoutFromSpa -> {
                // The spinner stays on until LogoutFinished, which sets isLoading to false and
                // navigates away.
                newState = state.copy(isLoading = true)
            }
            is SpaAction.ReceiveSuccessActionFromSpa -> {
                // This sets the spinner only. Closing or navigating is left to the later actions
                // that carry the outcome.
                newState = state.copy(isLoading = true)
            }
            is SpaAction.ReceiveAnalyticsEvent -> {
            }
            is SpaAction.ReceiveNavigateTo -> {
            }
            is SpaAction.CopyToClipboardFromSpa -> {
                // A null content produces neither news nor a state change. Non-null text is passed
                // on together with the localized "copied" label.
                action.content?.let {
                    news = SpaNews.CopyToClipboard(
                        it,
                        "",
                        labelHelper.getLabel("mobile.spa.copied")
                    )
                }
            }
            is SpaAction.ChangeTitleFromSpa -> {
                // A null title becomes an empty string, so the toolbar title is cleared rather
                // than kept.
                newState = state.copy(toolbarTitle = action.title.orEmpty())
            }
            is SpaAction.ChangeLanguageFromSpa -> {
                // The spinner is set here and cleared later, for example by OnWebViewUrlLoaded or
                // HideLoading.
                newState = state.copy(isLoading = true)
            }
            is SpaAction.OnWebViewUrlLoaded -> {
                // A finished page load is the usual point where the spinner set by OnScreenOpened
                // is cleared.
                newState = state.copy(isLoading = false)
            }
            is SpaAction.ReceiveCloseSpa -> {
                // No message is passed, so the news uses its own default message argument.
                news = SpaNews.ComeBackWithErrorMessage()
            }
            is SpaAction.OnOpenBlackListedUrl -> {
                news = SpaNews.OpenExternalBrowser(uri = action.uri)
            }
            is SpaAction.OnFailDownloadingFile -> {
                news = SpaNews.ShowErrorMessage(message = labelHelper.getLabel("mobile.error.default"))
            }
            is SpaAction.OnSuccessDownloadingFile -> {
                news = SpaNews.ShowSuccessDownloadingFileInfo(labelHelper.getLabel("mobile.spa.success_downloading_file"))
            }
            is SpaAction.GetFullUrlSuccess -> {
                // Both GetFullUrl success variants emit the same OpenUrl news. isLoading is left
                // as it is until the page reports that it has loaded.
                news = SpaNews.OpenUrl(action.url, action.cookieModel)
            }
            is SpaAction.GetFullUrlSuccessWithError -> {
                news = SpaNews.OpenUrl(action.url, action.cookieModel)
            }
            is SpaAction.GetFullUrlFailed -> {
                // On failure the spinner is cleared and the screen is asked to close, carrying the
                // action's error text.
                newState = state.copy(isLoading = false)
                news = SpaNews.ComeBackWithErrorMessage(message = action.errorMessage)
            }
            is SpaAction.NetworkError -> {
                // A network error only shows an info message with an icon. The spinner state is
                // not changed here.
                news = SpaNews.ShowInfo(
                    icon = R.drawable.ic_network_error,
                    text = labelHelper.getLabel("mobile.error.network")
                )
            }
            is SpaAction.HideLoading -> {
                newState = state.copy(isLoading = false)
            }
            is SpaAction.LogoutFinished -> {
                newState = state.copy(isLoading = false)
                // Each navigation branch clears the spinner first and wraps the direction in
                // OpenScreenWithPossibleError.
                news = SpaNews.OpenScreenWithPossibleError(
                    SpaFragmentDirections.spaToWelcomePage()
                )
            }
            is SpaAction.OpenChat -> {
                newState = state.copy(isLoading = false)
                news = SpaNews.OpenChatScreen(
                    action.licenceNumber,
                    action.groupId,
                    action.visitorName,
                    action.visitorEmail,
                    action.customParams
                )
            }
            is SpaAction.ShowOpenChatError -> {
                newState = state.copy(isLoading = false)
                news = SpaNews.ShowErrorMessage(message = action.message)
            }
            is SpaAction.CloseAndShowSuccessMessage -> {
                newState = state.copy(isLoading = false)
                news = SpaNews.ComeBackWithSuccessMessage(message = action.message)
            }
            is SpaAction.OpenCreateAccountMain -> {
                newState = state.copy(isLoading = false)
                news = SpaNews.OpenScreenWithPossibleError(
                    SpaFragmentDirections.spaToCreateAccountMain(action.createAccountMainArgument)
                )
            }
            is SpaAction.OpenAccountSettingsLeverage -> {
                newState = state.copy(isLoading = false)
                news = SpaNews.OpenScreenWithPossibleError(
                    SpaFragmentDirections.spaToAccountSettingsLeverage(action.accountId)
                )
            }
            is SpaAction.OpenPersonalData -> {
                newState = state.copy(isLoading = false)
                news = SpaNews.OpenScreenWithPossibleError(
                    SpaFragmentDirections.spaToPersonalDataPage()
                )
            }
            is SpaAction.OpenMainScreenAndShowMessage -> {
                newState = state.copy(isLoading = false)
                // This differs from OpenMainScreen only in that it carries the action's message
                // along with the main-page direction.
                news = SpaNews.OpenScreenWithPossibleSuccessMessage(
                    SpaFragmentDirections.spaToMainPage(), action.message
                )
            }
            is SpaAction.OpenMainScreen -> {
                newState = state.copy(isLoading = false)
                news = SpaNews.OpenScreenWithPossibleError(
                    SpaFragmentDirections.spaToMainPage()
                )
            }
            is SpaAction.ShowUpdateBrowser -> {
                // Both flags are set in one copy, so the update-browser prompt takes the spinner's
                // place. The prompt texts were filled in by OnScreenOpened.
                newState = state.copy(isLoading = false, needShowUpdateBrowser = true)
            }
            is SpaAction.OpenPlayMarketApp -> {
                // Opening the store only emits news and leaves the state unchanged.
                news = SpaNews.OpenPlayMarket(action.packageName)
            }
            else -> {}
        }
        // The pair is returned as it stands, including null slots.
        return Pair(newState, news)
    }
}
