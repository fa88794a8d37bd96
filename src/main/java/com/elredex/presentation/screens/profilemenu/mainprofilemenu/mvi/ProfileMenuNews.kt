/*
 * Defines a closed set of event types that the profile menu's presentation layer can emit as News:
 * messages, navigation, external app or browser links, avatar data, chat launch, dialogs,
 * clipboard copying and going back. Because the class is sealed, a `when` over these events can be
 * checked for exhaustiveness.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi

import android.net.Uri
import androidx.navigation.NavDirections
import com.elredex.domain.model.user.GracePeriodModel
import com.elredex.presentation.base.mvi.News
import java.util.HashMap

sealed class ProfileMenuNews : News {
    data class ShowError(val message: String) : ProfileMenuNews()
    data class ShowInfo(val drawableResId: Int, val message: String) : ProfileMenuNews()
    /**
     * destinationDirections defaults to null, so OpenScreen() can be built with no destination.
     */
    data class OpenScreen(val destinationDirections: NavDirections? = null) : ProfileMenuNews()
    /**
     * Carries a target package name alongside the Uri.
     */
    data class OpenApp(val uri: Uri, val packageName: String) : ProfileMenuNews()
    data class OpenBrowserLink(val uri: Uri) : ProfileMenuNews()
    data class ShowUserAvatar(
        val profilePhotoUrl: String,
        val profilePhotoIsPending: Boolean,
        val userIconLetters: String
    ) : ProfileMenuNews()

    data class OpenChatScreen(
        val licenceNumber: String,
        val groupId: String,
        val visitorName: String,
        val visitorEmail: String,
        val customParams: HashMap<String, String>,
    ) : ProfileMenuNews()

    data class ShowPartnershipProgramDialog(
        val isUserHasPartner: Boolean,
        val isPartnerLinkVisible: Boolean,
    ) : ProfileMenuNews()

    data class ShowInfoDialog(val gracePeriodModel: GracePeriodModel) : ProfileMenuNews()
    data class OpenLearnMoreLinkInBrowser(val link: Uri) : ProfileMenuNews()
    data class CopyToClipboardAndShowMessage(
        val linkText: String,
        val title: String,
        val successOperationMessage: String
    ) : ProfileMenuNews()

    /**
     * Declared as a singleton object with no payload, so every emission is the same instance.
     */
    object ComeBack : ProfileMenuNews()
}
