/*
 * Turns each profile-menu action into a pair: an optional copy of ProfileMenuState and an optional
 * one-shot ProfileMenuNews event, such as navigation, a dialog, an error, a clipboard copy or a
 * browser link. Branches that only trigger an event return null in the state slot, and branches
 * that only change the UI return null in the news slot. Display text is resolved through
 * LabelHelper at reduce time. Partnership data from UpdatePartnershipWidgetData is cached in
 * mutable fields on the reducer, so the partnership dialog and copy-link actions depend on that
 * update having run earlier on the same instance. Every SPA destination is built by openSpaScreen.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.ProfileMenuFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.justmarkets.R
import labels.LabelHelper

/**
 * The three public vars below live on the reducer instance rather than in ProfileMenuState, so
 * they are not carried by state copies and are shared by every later reduce call on this object.
 */
class ProfileMenuReducer(private val labelHelper: LabelHelper) :
    Reducer<ProfileMenuState, ProfileMenuAction, ProfileMenuNews> {

    /**
     * Stays false until UpdatePartnershipWidgetData sets it from isUserIbPartner, and is passed to
     * the partnership dialog on OnPartnershipProgramClicked.
     */
    var isUserHasPartner = false
    /**
     * Stays empty until UpdatePartnershipWidgetData stores the partner link; while it is empty,
     * OnCopyLinkClicked shows the default error instead of copying.
     */
    var partnershipReferralLink = ""
    /**
     * Passed together with isUserHasPartner to the partnership dialog; it defaults to false before
     * any partnership update.
     */
    var isPartnershipReferralLinkVisible = false

    /**
     * Dispatches on the concrete action type and returns a Pair of state and news; an action type
     * not listed below falls through to the else branch and yields Pair(null, null).
     */
    override suspend fun reduce(
        state: ProfileMenuState,
        action: ProfileMenuAction
    ): Pair<ProfileMenuState?, ProfileMenuNews?> {
        return when (action) {
            is ProfileMenuAction.OnScreenOpened -> {
                // Four menu labels are resolved on open: transaction history, bonuses, live chat
                // and copytrading, in that order; each goes into the state field matching its
                // label key.
                val partnerNotRefTitle1 =
                    labelHelper.getLabel("mobile.profile_menu.transaction_history_label")
                // The same open step also sets isHideImage, isSwipeRefreshLayoutEnabled and
                // isLiveChatClickedSinceLastResume to true, so the image stays hidden until
                // UpdateScreenData sets isHideImage back to false.
                val partnerNotRefDescription1 =
                    labelHelper.getLabel("mobile.profile_menu.bonuses_label")
                val partnershipTotalLabel1 =
                    labelHelper.getLabel("mobile.profile_menu.live_chat_label")
                val verificationBlockTitleLabel1 =
                    labelHelper.getLabel("mobile.profile_menu.copytrading_label")
                (Pair(
                    state.copy(
                        transactionHistoryLabel = partnerNotRefTitle1,
                        bonusesLabel = partnerNotRefDescription1,
                        liveChatLabel = partnershipTotalLabel1,
                        copytradingLabel = verificationBlockTitleLabel1,
                        isHideImage = true,
                        isSwipeRefreshLayoutEnabled = true,
                        isLiveChatClickedSinceLastResume = true
                    ),
                    null
                ))
            }
            is ProfileMenuAction.OnSwipeRefreshUsed -> {
                (Pair(
                    state.copy(
                        isSwipeRefreshLayoutEnabled = true
                    ), null
                ))
            }
            is ProfileMenuAction.OnLoadPhotoStateChanged -> {
                // isHideImage follows the flag directly: when a photo load starts (true) the image
                // is hidden, and when it reports false the image is shown again.
                val isStartLoad = action.isStartLoad
                (Pair(
                    state.copy(
                        isHideImage = isStartLoad
                    ), null
                ))
            }
            is ProfileMenuAction.OnSettingsClicked -> {
                (Pair(
                    null,
                    ProfileMenuNews.OpenScreen(
                        destinationDirections = ProfileMenuFragmentDirections.profileMenuToProfileSettings()
                    )
                ))
            }
            is ProfileMenuAction.OnVerificationClicked -> {
                (Pair(
                    null,
                    openSpaScreen(
                        type = SpaEndpointType.SPA_VERIFICATION,
                        scenario = SpaLocaleScenario.MainPage
                    )
                ))
            }
            is ProfileMenuAction.OnSwapFreeClicked -> {
                (Pair(
                    null,
                    ProfileMenuNews.OpenScreen(
                        destinationDirections = ProfileMenuFragmentDirections.profileMenuToSwapFreeInfoPage()
                    )
                ))
            }
            is ProfileMenuAction.OnPartnershipProgramClicked -> {
                (Pair(
                    null,
                    ProfileMenuNews.ShowPartnershipProgramDialog(
                        isUserHasPartner,
                        isPartnershipReferralLinkVisible
                    )
                ))
            }
            is ProfileMenuAction.OnCopyLinkClicked -> {
                // Only a non-empty cached link is copied, together with the success label and an
                // empty title; the default error label is used for the empty case, including when
                // no partnership update has arrived yet.
                if (partnershipReferralLink.isNotEmpty()) {
                    (Pair(
                        null,
                        ProfileMenuNews.CopyToClipboardAndShowMessage(
                            linkText = partnershipReferralLink,
                            title = "",
                            successOperationMessage = labelHelper.getLabel("mobile.profile_menu.success_message")
                        )
                    ))
                } else {
                    (Pair(
                        null,
                        ProfileMenuNews.ShowError(
                            message = labelHelper.getLabel("mobile.error.default")
                        )
                    ))
                }
            }
            is ProfileMenuAction.OnPartnerAreaClicked -> {
                (Pair(
                    null,
                    ProfileMenuNews.OpenScreen(
                        destinationDirections = ProfileMenuFragmentDirections.profileMenuToPartnershipPage()
                    )
                ))
            }
            is ProfileMenuAction.OnTransferClicked -> {
                (Pair(
                    null,
                    openSpaScreen(
                        type = SpaEndpointType.SPA_TRANSFER
                    )
                ))
            }
            is ProfileMenuAction.OnWithdrawalClicked -> {
                (Pair(
                    null,
                    openSpaScreen(
                        type = SpaEndpointType.SPA_WITHDRAWAL
                    )
                ))
            }
            is ProfileMenuAction.OnLiveChatClicked -> {
                (Pair(
                    state.copy(isLiveChatClickedSinceLastResume = true),
                    null
                ))
            }
            is ProfileMenuAction.OnBackPressed -> {
                (Pair(null, ProfileMenuNews.ComeBack))
            }
            is ProfileMenuAction.UpdateScreenData -> {
                // Builds the name in two layouts from the same parts: for first "Ann" and last
                // "Lee", userName is "Ann Lee" and nonAvatarText is "Ann\nLee". With both parts
                // empty, userName is a single space.
                val resultUserData = state.profileUserBlockUiModel.copy(
                    userName = "${action.userFirstName} ${action.userLastName}",
                    nonAvatarText = "${action.userFirstName}\n${action.userLastName}",
                    statusText = action.userStatusLabel,
                    statusColor = action.userStatusLabelColorId,
                    iconTintColor = action.userStatusColorId
                )
                // The title, status text and button text come from labels, and progressColor is
                // always grey_500; visibility, description, progress value, progress colour and
                // progress number come from the action.
                val resultVerificationBlock = state.profileVerificationBlockUiModel.copy(
                    isVisible = action.isVerificationBlockVisible,
                    title = labelHelper.getLabel("mobile.profile_menu.verification_header_label"),
                    description = action.verificationBlockDescriptionLabel,
                    progressStatusText = labelHelper.getLabel("mobile.profile_menu.status_unverified"),
                    progressColor = R.color.grey_500,
                    progressPercent = action.verificationBlockProgressValue,
                    progressStatusColor = action.verificationBlockProgressColorId,
                    progressPercentNumber = action.verificationBlockProgressNumber,
                    progressButtonText = labelHelper.getLabel("mobile.profile_menu.complete_verification_label")
                )
                // The avatar is sent as news, not state, so it goes out once with this update,
                // while the state copy below clears isHideImage and resets
                // isLiveChatClickedSinceLastResume to false.
                val resultUserAvatar = ProfileMenuNews.ShowUserAvatar(
                    action.profilePhotoUrl,
                    action.profilePhotoIsPending,
                    action.userIconLetters
                )
                // Only visibility comes from the action; title, status text and description are
                // always the fixed swap-free labels.
                val resultSwapFreeBlock = state.profileSwapFreeBlockUiModel.copy(
                    isVisible = action.isSwapFreeBlockVisible,
                    title = labelHelper.getLabel("mobile.profile_menu.swap_free_header_label"),
                    progressStatusText = labelHelper.getLabel("mobile.profile_menu.swap_free_status_label"),
                    description = labelHelper.getLabel("mobile.profile_menu.swap_free_description_label"),
                )
                (Pair(
                    state.copy(
                        profileUserBlockUiModel = resultUserData,
                        profileVerificationBlockUiModel = resultVerificationBlock,
                        profileSwapFreeBlockUiModel = resultSwapFreeBlock,
                        isHideImage = false,
                        isLiveChatClickedSinceLastResume = false
                    ),
                    resultUserAvatar
                ))
            }
            is ProfileMenuAction.UpdateGracePeriodWidget -> {
                (Pair(
                    state.copy(
                        gracePeriodBlockUiModel = action.gracePeriodBlockUiModel
                    ),
                    null
                ))
            }
            is ProfileMenuAction.GetUserDataFailure -> {
                // The error message from the action is shown unchanged, with no fallback when it
                // is empty, unlike the update, full-link and partnership failure branches.
                Pair(
                    null,
                    ProfileMenuNews.ShowError(message = action.errorMessage)
                )
            }
            is ProfileMenuAction.OnUpdateUserDataFailure -> {
                // ifEmpty replaces only an empty message: "" becomes the default error label,
                // while "Timeout" is shown as given.
                val message = action.errorMessage.ifEmpty {
                    labelHelper.getLabel("mobile.error.default")
                }
                // No state copy is returned on failure, so the previously rendered profile data is
                // not touched.
                Pair(
                    null,
                    ProfileMenuNews.ShowError(message = message)
                )
            }
            is ProfileMenuAction.ErrorNetworkConnection -> {
                // Network loss is reported through ShowInfo with the network-error drawable, not
                // through ShowError like the other failures.
                val message = labelHelper.getLabel("mobile.error.network")
                // Shows the network error label beside that icon.
                Pair(
                    null,
                    ProfileMenuNews.ShowInfo(
                        drawableResId = R.drawable.ic_network_error,
                        message = message,
                    )
                )
            }
            is ProfileMenuAction.OpenChat -> {
                (Pair(
                    state.copy(isLiveChatClickedSinceLastResume = false),
                    ProfileMenuNews.OpenChatScreen(
                        action.licenceNumber,
                        action.groupId,
                        action.visitorName,
                        action.visitorEmail,
                        action.customParams
                    )
                ))
            }
            is ProfileMenuAction.ShowOpenChatError -> {
                (Pair(
                    state.copy(isLiveChatClickedSinceLastResume = false),
                    ProfileMenuNews.ShowError(message = labelHelper.getLabel("mobile.error.default"))
                ))
            }
            is ProfileMenuAction.OpenCopytrading -> {
                (Pair(null, ProfileMenuNews.OpenBrowserLink(action.uri)))
            }
            is ProfileMenuAction.GetFullLinkFailure -> {
                // Same empty-message fallback to the default error label as the other failure
                // branches.
                val message = action.errorMessage.ifEmpty {
                    labelHelper.getLabel("mobile.error.default")
                }
                // Returns news only; the state slot stays null.
                Pair(
                    null,
                    ProfileMenuNews.ShowError(message = message)
                )
            }
            is ProfileMenuAction.OpenLearnMoreLinkInBrowser -> {
                (Pair(null, ProfileMenuNews.OpenLearnMoreLinkInBrowser(action.link)))
            }
            is ProfileMenuAction.UpdatePartnershipWidgetData -> {
                //save for OnPartnershipProgramClicked and OnCopyLinkClicked actions
                isUserHasPartner = action.isUserIbPartner
                // Cached here because the click branches receive no partnership data of their own;
                // a later update overwrites all three values.
                partnershipReferralLink = action.partnerLink
                // This value feeds the dialog shown by OnPartnershipProgramClicked.
                isPartnershipReferralLinkVisible = action.isPartnerLinkVisible

                // Label fields are always resolved from fixed keys, and the balance, client and
                // total values come from the action; the state copy also turns swipe refresh off,
                // which OnScreenOpened and OnSwipeRefreshUsed turn back on.
                val resultData = state.profilePartnershipBlockUiModel.copy(
                    userIsIbPartner = action.isUserIbPartner,
                    title = labelHelper.getLabel("mobile.profile_menu.partnership_header_label"),
                    partnerNotRefDescription = labelHelper.getLabel("mobile.profile_menu.partnership_not_referral_description_label"),

                    partnershipBalanceLabel = labelHelper.getLabel("mobile.profile_menu.partnership_balance_label"),
                    partnershipBalance = action.partnershipBalance,

                    partnershipClientsLabel = labelHelper.getLabel("mobile.profile_menu.partnership_clients_label"),
                    partnershipClients = action.partnershipClients,

                    partnershipTotalLabel = labelHelper.getLabel("mobile.profile_menu.partnership_total_label"),
                    partnershipTotal = action.partnershipTotal
                )
                (Pair(
                    state.copy(
                        profilePartnershipBlockUiModel = resultData,
                        isSwipeRefreshLayoutEnabled = false
                    ),
                    null
                ))
            }
            is ProfileMenuAction.GetPartnershipStatisticsFailure -> {
                // An empty statistics error message falls back to the default error label; any
                // other text is shown as given.
                val message = action.errorMessage.ifEmpty {
                    labelHelper.getLabel("mobile.error.default")
                }
                // The partnership block keeps its last data because no state copy is returned
                // here.
                Pair(
                    null,
                    ProfileMenuNews.ShowError(message = message)
                )
            }
            is ProfileMenuAction.OpenBonusesScreen -> {
                (Pair(
                    null,
                    ProfileMenuNews.OpenScreen(
                        destinationDirections = ProfileMenuFragmentDirections.profileMenuToBonuses(
                            action.needShowRaF
                        )
                    )
                ))
            }
            is ProfileMenuAction.OpenTransactionHistoryScreen -> {
                (Pair(
                    null,
                    openSpaScreen(
                        type = SpaEndpointType.SPA_TRANSACTION_HISTORY
                    )
                ))
            }
            is ProfileMenuAction.OpenSpaPersonalDetailsScreen -> {
                (Pair(
                    null,
                    openSpaScreen(
                        type = SpaEndpointType.SPA_PERSONAL_DETAILS,
                        remoteScenario = action.remoteScenario
                    )
                ))
            }
            is ProfileMenuAction.OpenApp -> {
                (Pair(null, ProfileMenuNews.OpenApp(action.uri, action.packageName)))
            }
            is ProfileMenuAction.ShowInfoDialog -> {
                (Pair(
                    null,
                    ProfileMenuNews.ShowInfoDialog(action.gracePeriodModel)
                ))
            }
            is ProfileMenuAction.OpenSpaVerificationScreen -> {
                (Pair(
                    null,
                    openSpaScreen(
                        type = SpaEndpointType.SPA_VERIFICATION,
                        scenario = SpaLocaleScenario.MainPage
                    )
                ))
            }
            is ProfileMenuAction.OpenSpaPersonalScreen -> {
                (Pair(
                    null,
                    openSpaScreen(
                        type = SpaEndpointType.SPA_PERSONAL_DETAILS,
                        scenario = SpaLocaleScenario.General,
                        remoteScenario = action.remoteScenario
                    )
                ))
            }
            else -> {
                (Pair(null, null))
            }
        }
    }

    /**
     * Builds navigation to the shared SPA screen for one endpoint type. The defaults are the
     * General locale scenario and SpaRemoteScenario.NOTHING, so OpenSpaPersonalDetailsScreen and
     * OpenSpaPersonalScreen produce equal arguments, and OnVerificationClicked and
     * OpenSpaVerificationScreen both pass MainPage for the verification endpoint.
     */
    private suspend fun openSpaScreen(
        type: SpaEndpointType,
        scenario: SpaLocaleScenario = SpaLocaleScenario.General,
        remoteScenario: SpaRemoteScenario = SpaRemoteScenario.NOTHING
    ): ProfileMenuNews.OpenScreen {
        // The default title is the label whose key is derived from the endpoint type through
        // getSpaTitleLabelKey, so each endpoint gets its own title without a key being passed in.
        val title = labelHelper.getLabel(type.getSpaTitleLabelKey())
        // Only the remote scenario is set in the params; it is the only per-call value they carry
        // here.
        val params = SpaParams(
            remoteScenario = remoteScenario
        )
        // Bundles title, endpoint, locale scenario and params into the single argument that the
        // SPA destination takes.
        val argument = SpaArgument(
            defaultTitle = title,
            endpoint = type,
            localeScenario = scenario,
            params = params
        )
        // Wrapped in the same OpenScreen news type as the fragment destinations above, so SPA
        // screens and native screens leave the reducer through one event type.
        return ProfileMenuNews.OpenScreen(
            ProfileMenuFragmentDirections.profileMenuToSpa(argument)
        )
    }
}
