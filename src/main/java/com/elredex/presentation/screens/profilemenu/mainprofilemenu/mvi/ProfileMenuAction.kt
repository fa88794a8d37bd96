/*
 * Defines every action the profile menu screen's MVI layer can handle, as one closed sealed
 * hierarchy so a `when` over it can be checked for exhaustiveness. The cases fall into three
 * groups: user intents (screen opened, swipe refresh, button clicks, back), data results (screen
 * data, grace period widget, partnership widget, and their failures), and commands to open chats,
 * links, apps or other screens. Cases without data are singleton objects, and cases with data are
 * data classes, so two data instances compare equal by value.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi

import android.net.Uri
import com.elredex.domain.model.user.GracePeriodModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfileGracePeriodBlockUiModel
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import java.util.HashMap

sealed class ProfileMenuAction : Action {

    object OnScreenOpened : ProfileMenuAction()

    object OnSwipeRefreshUsed : ProfileMenuAction()

    /**
     * The flag defaults to false, so `OnLoadPhotoStateChanged()` with no argument carries
     * `isStartLoad = false`.
     */
    data class OnLoadPhotoStateChanged(val isStartLoad: Boolean = false) : ProfileMenuAction()

    object OnSettingsClicked : ProfileMenuAction()

    object OnVerificationClicked : ProfileMenuAction()

    object OnSwapFreeClicked : ProfileMenuAction()

    object OnPartnershipProgramClicked : ProfileMenuAction()

    object OnCopyLinkClicked : ProfileMenuAction()

    object OnLearnMoreClicked : ProfileMenuAction()

    object OnPartnerAreaClicked : ProfileMenuAction()

    object OnTransferClicked : ProfileMenuAction()

    object OnWithdrawalClicked : ProfileMenuAction()

    object OnTransactionHistoryClicked : ProfileMenuAction()

    object OnBonusesClicked : ProfileMenuAction()

    object OnLiveChatClicked : ProfileMenuAction()

    object OnCopytradingClicked : ProfileMenuAction()

    object OnBackPressed : ProfileMenuAction()

    object OnInfoClicked : ProfileMenuAction()

    object OnCompleteVerificationClicked : ProfileMenuAction()

    /**
     * Every field is required, so the sender must build the whole header and verification block at
     * once. Colors arrive as Int resource ids, and verification progress comes both as an Int
     * value and as preformatted text.
     */
    data class UpdateScreenData(
        val profilePhotoUrl: String,
        val profilePhotoIsPending: Boolean,
        val userFirstName: String,
        val userLastName: String,
        val userIconLetters: String,
        val userStatusLabel: String,
        val userStatusLabelColorId: Int,
        val userStatusColorId: Int,
        val isVerificationBlockVisible: Boolean,
        val verificationBlockDescriptionLabel: String,
        val verificationBlockProgressValue: Int,
        val verificationBlockProgressColorId: Int,
        val verificationBlockProgressNumber: String,
        val isSwapFreeBlockVisible: Boolean,
    ) : ProfileMenuAction()

    data class UpdateGracePeriodWidget(
        val gracePeriodBlockUiModel: ProfileGracePeriodBlockUiModel,
    ) : ProfileMenuAction()

    data class OnUpdateUserDataFailure(val errorMessage: String) : ProfileMenuAction()

    object ErrorNetworkConnection : ProfileMenuAction()

    /**
     * `customParams` defaults to a new mutable `HashMap` for each instance, so defaulted instances
     * never share one map. Equality compares the map's contents.
     */
    data class OpenChat(
        val licenceNumber: String,
        val groupId: String,
        val visitorName: String,
        val visitorEmail: String,
        val customParams: HashMap<String, String> = hashMapOf(),
    ) : ProfileMenuAction()

    data class OpenCopytrading(val uri: Uri) : ProfileMenuAction()

    data class GetFullLinkFailure(val errorMessage: String = "") : ProfileMenuAction()

    object ShowOpenChatError : ProfileMenuAction()

    data class GetUserDataFailure(val errorMessage: String) : ProfileMenuAction()

    data class OpenLearnMoreLinkInBrowser(val link: Uri) : ProfileMenuAction()

    /**
     * The balance, client and total figures arrive as preformatted strings rather than numbers.
     * The link's visibility is a separate flag, independent of `partnerLink` itself.
     */
    data class UpdatePartnershipWidgetData(
        val isUserIbPartner: Boolean,
        val partnershipBalance: String,
        val partnershipClients: String,
        val partnershipTotal: String,
        val partnerLink: String,
        val isPartnerLinkVisible: Boolean,
    ) : ProfileMenuAction()

    data class GetPartnershipStatisticsFailure(val errorMessage: String) : ProfileMenuAction()

    data class OpenBonusesScreen(val needShowRaF: Boolean) : ProfileMenuAction()

    object OpenTransactionHistoryScreen : ProfileMenuAction()

    data class OpenSpaPersonalDetailsScreen(
        val remoteScenario: SpaRemoteScenario,
    ) : ProfileMenuAction()

    /**
     * Carries both a URI and a target package name, so the receiver knows which app the URI is
     * meant for.
     */
    data class OpenApp(val uri: Uri, val packageName: String) : ProfileMenuAction()

    /**
     * Passes the domain `GracePeriodModel` through unchanged, unlike `UpdateGracePeriodWidget`,
     * which carries an already mapped UI model.
     */
    data class ShowInfoDialog(val gracePeriodModel: GracePeriodModel) : ProfileMenuAction()

    object OpenSpaVerificationScreen : ProfileMenuAction()

    data class OpenSpaPersonalScreen(
        val remoteScenario: SpaRemoteScenario,
    ) : ProfileMenuAction()
}
