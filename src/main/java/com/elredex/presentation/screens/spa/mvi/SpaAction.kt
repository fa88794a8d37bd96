/*
 * Defines the closed set of actions for the spa screen's MVI flow, each an immutable value
 * implementing the shared Action interface. Singleton objects stand for events with no data, and
 * data classes carry the values an event needs, such as a URL with its cookie model, chat visitor
 * details or navigation arguments.
 */
package com.elredex.presentation.screens.spa.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaCookieModel
import com.elredex.presentation.screens.spa.ui.model.SpaDeviceModel

/**
 * Being sealed, a when over SpaAction can be exhaustive without an else branch, so adding a
 * subclass forces every such when to handle it.
 */
sealed class SpaAction : Action {

    data class OnScreenOpened(
        val spaArgument: SpaArgument,
        val spaDeviceModel: SpaDeviceModel
    ) : SpaAction()

    /**
     * Payload-free events are objects, so one instance is shared and equality is identity.
     */
    object OnClosePressed : SpaAction()

    object OnBackPressed : SpaAction()

    object OnChatClicked : SpaAction()

    object OnUpdateButtonClicked : SpaAction()

    object LogoutFromSpa : SpaAction()

    data class ReceiveSuccessActionFromSpa(
        val action: String
    ) : SpaAction()

    /**
     * Content, title and language are nullable, so handlers must decide what to do when null
     * arrives.
     */
    data class CopyToClipboardFromSpa(
        val content: String?
    ) : SpaAction()

    data class ChangeTitleFromSpa(
        val title: String?
    ) : SpaAction()

    data class ChangeLanguageFromSpa(
        val language: String?
    ) : SpaAction()

    data class ReceiveCloseSpa(
        val message: String
    ) : SpaAction()

    object OnWebViewUrlLoaded : SpaAction()

    data class OnOpenBlackListedUrl(
        val uri: Uri
    ) : SpaAction()

    data class ReceiveAnalyticsEvent(
        val json: String
    ) : SpaAction()

    object OnPageRendered : SpaAction()

    data class OnPageLoaded(
        val pageName: String
    ) : SpaAction()

    data class ReceiveNavigateTo(
        val value: String
    ) : SpaAction()

    object OnSuccessDownloadingFile : SpaAction()

    object OnFailDownloadingFile : SpaAction()

    object OnUserBlocked : SpaAction()

    object NetworkError : SpaAction()

    data class GetFullUrlFailed(
        val errorMessage: String
    ) : SpaAction()

    object ShowUpdateBrowser : SpaAction()

    /**
     * GetFullUrlSuccessWithError carries the same url and cookie model plus a message, so a page
     * can load while a message is still reported.
     */
    data class GetFullUrlSuccess(
        val url: String,
        val cookieModel: SpaCookieModel
    ) : SpaAction()

    data class GetFullUrlSuccessWithError(
        val url: String,
        val cookieModel: SpaCookieModel,
        val message: String
    ) : SpaAction()

    /**
     * customParams defaults to a new empty HashMap per instance; since it is mutable and part of
     * equals and hashCode, changing it after creation changes equality.
     */
    data class OpenChat(
        val licenceNumber: String,
        val groupId: String,
        val visitorName: String,
        val visitorEmail: String,
        val customParams: HashMap<String, String> = hashMapOf(),
    ) : SpaAction()

    data class ShowOpenChatError(
        val message: String
    ) : SpaAction()

    object HideLoading : SpaAction()

    data class CloseAndShowSuccessMessage(
        val message: String
    ) : SpaAction()

    data class OpenCreateAccountMain(
        val createAccountMainArgument: CreateAccountMainArgument
    ) : SpaAction()

    object LogoutFinished : SpaAction()

    data class OpenAccountSettingsLeverage(
        val accountId: String
    ) : SpaAction()

    object OpenPersonalData : SpaAction()

    data class OpenMainScreenAndShowMessage(
        val message: String
    ) : SpaAction()

    object OpenMainScreen : SpaAction()

    data class OpenPlayMarketApp(
        val packageName: String
    ) : SpaAction()

}
