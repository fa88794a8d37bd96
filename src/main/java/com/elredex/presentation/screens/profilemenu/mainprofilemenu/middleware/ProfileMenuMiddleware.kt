/*
 * Turns profile-menu actions into follow-up actions for an MVI screen: effect receives each
 * action, sends analytics events for some clicks, and for others calls use cases and returns the
 * next action, or null when nothing follows. Screen opening and a successful swipe refresh both
 * pass through updateMenuData, which stores the user in currentUser and derives the status badge,
 * verification widget text, colors and progress from it. Transaction history, bonuses and info
 * clicks read that stored user, so before the first successful load they fall back to defaults.
 * Verification and chat clicks fetch the user again instead. Result.Failure values become error or
 * fallback actions, and the verification and copytrading paths also catch exceptions.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.middleware

import android.content.Context
import android.net.Uri
import app.data.analytics.DefaultPreference
import app.data.security.VerificationStateProvider
import app.errors.ConfigNotFoundException
import app.extensions.IdentityExpiryUtils
import app.extensions.NetworkUtils
import app.extensions.joinAllValues
import app.text.AppTextUtils
import app.userdata.GetUserUseCase
import analytics.AnalyticsUseCase
import reporting.ErrorReporter
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.user.UserAvatarStatus
import com.elredex.domain.model.user.UserModel
import com.elredex.domain.model.user.UserRole
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.domain.model.user.VerificationUserStatus
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuAction
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.VerificationWidgetStateEnum
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.justmarkets.R
import datetime.DateTimeHelper
import labels.LabelHelper
import copytrading.GetTransitionToCopytradingEnabledUseCase
import chat.ChatSessionHelper
import spa.GetFullExternalSpaUseCase
import tf.SecurityHelper
import timber.log.Timber
import userupdate.UpdateUserDataUseCase

/**
 * The Context is used only for the network check before a refresh. The other collaborators supply
 * labels, time, the user, preferences and links.
 */
class ProfileMenuMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getUserDataUseCase: GetUserUseCase,
    private val dateTimeHelper: DateTimeHelper,
    private val getFullExternalSpaUseCase: GetFullExternalSpaUseCase,
    private val defaultPreference: DefaultPreference,
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val verificationHelper: VerificationStateProvider,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val securityHelper: SecurityHelper,
    private val getTransitionToCopytradingEnabledUseCase: GetTransitionToCopytradingEnabledUseCase
) : Middleware<ProfileMenuAction>() {

    /**
     * Holds the last user passed to updateMenuData and is written nowhere else in this class. It
     * stays null until a user load succeeds, and the click branches that read it fall back to a
     * default in that case.
     */
    var currentUser: UserModel? = null

    /**
     * Returns the action to dispatch next, or null. The analytics-only clicks and the else branch
     * fall through to the final null, so they trigger nothing further.
     */
    override suspend fun effect(action: ProfileMenuAction): ProfileMenuAction? {
        when (action) {
            // analytics
            is ProfileMenuAction.OnScreenOpened -> {
                // The event is tracked before the user is fetched, so it is sent even when loading
                // fails.
                sendAnalyticsEvent.track(AnalyticsEvent.OpenMenuIcon)
                // On success this also refreshes currentUser through updateMenuData. On failure it
                // yields GetUserDataFailure with the joined error values.
                return getUserData()
            }
            is ProfileMenuAction.OnSettingsClicked -> sendAnalyticsEvent.track(AnalyticsEvent.ClickProfileSettings)
            is ProfileMenuAction.OnSwapFreeClicked -> sendAnalyticsEvent.track(AnalyticsEvent.ClickSwapFreeWidget)
            is ProfileMenuAction.OnPartnershipProgramClicked -> sendAnalyticsEvent.track(AnalyticsEvent.ClickPartnershipWidget)
            is ProfileMenuAction.OnVerificationClicked -> sendAnalyticsEvent.track(AnalyticsEvent.ClickVerificationWidget)

            is ProfileMenuAction.OnSwipeRefreshUsed -> return updateUserData()

            is ProfileMenuAction.OnTransactionHistoryClicked -> {
                // A local copy is taken so the smart cast to non-null holds, since currentUser is
                // a mutable var.
                val user = currentUser
                return if (user != null) {
                    when (user.verificationFlowType) {
                        // For this flow type, the personal-data SPA is shown first if personal
                        // info is not filled. The TRANSACTION_HISTORY scenario is passed along
                        // with it.
                        VerificationFlowType.NOT_REQUIRED -> {
                            if (user.isPersonalInfoFilled) {
                                ProfileMenuAction.OpenTransactionHistoryScreen
                            } else {
                                ProfileMenuAction.OpenSpaPersonalDetailsScreen(SpaRemoteScenario.TRANSACTION_HISTORY)
                            }
                        }

                        // A mandatory flow opens history directly, whatever the state of the
                        // personal info.
                        VerificationFlowType.MANDATORY -> {
                            ProfileMenuAction.OpenTransactionHistoryScreen
                        }
                    }
                } else {
                    // If no user has been loaded yet, history opens without any check.
                    ProfileMenuAction.OpenTransactionHistoryScreen
                }
            }

            is ProfileMenuAction.OnLearnMoreClicked -> {
                // The host comes from preferences at click time and is placed into an https URI
                // with a fixed path.
                val domain = defaultPreference.getExternalHost()
                return ProfileMenuAction.OpenLearnMoreLinkInBrowser(Uri.parse("https://$domain/trading/promotions/just-invite-friends"))
            }

            is ProfileMenuAction.OnCopytradingClicked -> return openCopytradingIfEnabled()

            is ProfileMenuAction.OnLiveChatClicked -> return getUserDataAndOpenChat()

            is ProfileMenuAction.OnBonusesClicked ->
                return currentUser?.let { user ->
                    val showBonuses = !(user.roles.contains(UserRole.CPA) || user.rafIsClosed)
                    // Bonuses are shown unless the user has the CPA role or rafIsClosed is set.
                    // For example, a user with roles that include CPA gets false, and a user
                    // without CPA and with rafIsClosed false gets true. If no user is loaded,
                    // false is passed.
                    ProfileMenuAction.OpenBonusesScreen(showBonuses)
                } ?: ProfileMenuAction.OpenBonusesScreen(false)

            is ProfileMenuAction.OnInfoClicked -> {
                // This yields null, so no dialog appears, when no user is loaded or its
                // gracePeriodModel is null.
                return currentUser?.gracePeriodModel?.let(ProfileMenuAction::ShowInfoDialog)
            }

            is ProfileMenuAction.OnCompleteVerificationClicked -> {
                return onCompleteVerificationClicked()
            }

            else -> {}
        }

        return null
    }

    /**
     * Unlike the transaction-history branch, this reads a fresh user instead of currentUser. Every
     * failure path falls back to the verification SPA.
     */
    private suspend fun onCompleteVerificationClicked(): ProfileMenuAction {
        return try {
            // GetUserUseCase returns a Result. Exceptions thrown by it are still caught below.
            when (val resultUser = getUserDataUseCase.getUser()) {
                is Result.Success -> {
                    when (resultUser.value.verificationFlowType) {
                        VerificationFlowType.NOT_REQUIRED -> {
                            // A user in the NOT_REQUIRED flow without filled personal info is sent
                            // to the personal-data SPA with the VERIFICATION scenario instead of
                            // straight to verification.
                            if (resultUser.value.isPersonalInfoFilled) {
                                ProfileMenuAction.OpenSpaVerificationScreen
                            } else {
                                ProfileMenuAction.OpenSpaPersonalScreen(SpaRemoteScenario.VERIFICATION)
                            }
                        }

                        VerificationFlowType.MANDATORY -> {
                            ProfileMenuAction.OpenSpaVerificationScreen
                        }
                    }
                }
                is Result.Failure -> ProfileMenuAction.OpenSpaVerificationScreen
            }
        } catch (throwable: Throwable) {
            // The exception is logged and reported, then the user is still routed to verification
            // rather than shown an error.
            Timber.e(throwable)
            ErrorReporter.report(throwable)
            ProfileMenuAction.OpenSpaVerificationScreen
        }
    }

    /**
     * First asks whether the transition to the separate copytrading app is enabled. If so it
     * returns OpenApp, otherwise it resolves a copytrading SPA link. Errors become
     * GetFullLinkFailure with a label.
     */
    private suspend fun openCopytradingIfEnabled(): ProfileMenuAction {
        try {
            // The outer try also covers getCopytradingAppUri, which is called in the enabled
            // branch.
            when (val enabled = getTransitionToCopytradingEnabledUseCase()) {
                is Result.Success -> {
                    return if (enabled.value) {
                        // The URI is built from the user's encoded email by getCopytradingAppUri,
                        // and the fixed package name is given to the OpenApp action.
                        ProfileMenuAction.OpenApp(
                            uri = getCopytradingAppUri(),
                            packageName = "com.justmarkets.copytrading"
                        )
                    } else {
                        // This inner try is the value of the else branch, so its result, or the
                        // failure built in its catch, is what gets returned.
                        try {
                            when (val copytradingLink = getFullExternalSpaUseCase.getFullLink(SpaEndpointType.SPA_COPYTRADING)) {
                                is Result.Success -> {
                                    // A successful but blank link is treated as a failure. The
                                    // failure is created with no label argument.
                                    return if (copytradingLink.value.isBlank()) {
                                        ProfileMenuAction.GetFullLinkFailure()
                                    } else {
                                        ProfileMenuAction.OpenCopytrading(Uri.parse(copytradingLink.value))
                                    }
                                }
                                is Result.Failure -> {
                                    // ConfigNotFoundException maps to a dedicated label key. Any
                                    // other exception uses the default error key.
                                    val messageStringResId = when (copytradingLink.exception) {
                                        is ConfigNotFoundException -> "mobile.error.config_not_found"
                                        else -> "mobile.error.default"
                                    }
                                    // The key is resolved to text through labelHelper before being
                                    // placed in the failure action.
                                    ProfileMenuAction.GetFullLinkFailure(labelHelper.getLabel(messageStringResId))
                                }
                            }
                        } catch (throwable: Throwable) {
                            // Exceptions from getFullLink are logged, reported and shown with the
                            // default error label.
                            Timber.e(throwable)
                            ErrorReporter.report(throwable)
                            ProfileMenuAction.GetFullLinkFailure(labelHelper.getLabel("mobile.error.default"))
                        }
                    }
                }
                is Result.Failure -> {
                    // A failure to read the enabled flag uses the same key choice as the link
                    // failure above.
                    val messageStringResId = when (enabled.exception) {
                        is ConfigNotFoundException -> "mobile.error.config_not_found"
                        else -> "mobile.error.default"
                    }
                    return ProfileMenuAction.GetFullLinkFailure(labelHelper.getLabel(messageStringResId))
                }
            }
        } catch (throwable: Throwable) {
            // Outermost handler. It also catches exceptions from the enabled check and from
            // building the app URI.
            Timber.e(throwable)
            ErrorReporter.report(throwable)
            return ProfileMenuAction.GetFullLinkFailure(labelHelper.getLabel("mobile.error.default"))
        }
    }

    /**
     * Shared by screen opening and by refresh after a successful update. Only this success path
     * stores the user through updateMenuData.
     */
    private suspend fun getUserData(): ProfileMenuAction {
        return when (val resultUser = getUserDataUseCase.getUser()) {
            is Result.Success -> updateMenuData(resultUser.value)
            is Result.Failure -> ProfileMenuAction.GetUserDataFailure(joinAllValues(resultUser.errors))
        }
    }

    /**
     * Fetches the user fresh so that name, email, code and labels are current when the chat opens.
     * Exceptions from getUser are not caught here.
     */
    private suspend fun getUserDataAndOpenChat(): ProfileMenuAction {
        return when (val resultUser = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                val user = resultUser.value
                // The license key comes from preferences and the group id from ChatSessionHelper's
                // session id.
                ProfileMenuAction.OpenChat(
                    licenceNumber = defaultPreference.getLivechatLicenseKey(),
                    groupId = ChatSessionHelper.getSessionId(),
                    visitorName = user.firstName,
                    visitorEmail = user.email,
                    customParams = hashMapOf(
                        "user_code" to user.code,
                        "chat_instance" to "AndroidApp",
                        "user_labels" to with(AppTextUtils) { user.userLabels.joinWithCommas() }
                    )
                )
            }
            is Result.Failure -> ProfileMenuAction.ShowOpenChatError
        }
    }

    /**
     * The priority is verified first, then under review, then the grey default. If both flags are
     * true, blue wins.
     */
    private fun getUserProfileBlockStatusColor(isVerified: Boolean, isUnderReview: Boolean) =
        when {
            isVerified -> R.color.blue_400
            isUnderReview -> R.color.yellow_400
            else -> R.color.grey_500
        }

    /**
     * The label is empty unless the user is verified, or is under review while the grace period is
     * not enabled. For example, under review with the grace period enabled gives an empty string.
     */
    private suspend fun getUserProfileBlockStatusLabel(
        isVerified: Boolean,
        isUnderReview: Boolean,
        isGracePeriodEnabled: Boolean
    ): String {
        return when {
            isVerified -> labelHelper.getLabel("mobile.profile_menu.status_verified")
            isUnderReview && !isGracePeriodEnabled -> labelHelper.getLabel("mobile.profile_menu.status_under_review")
            else -> ""
        }
    }

    /**
     * Verified and the default case share grey_100. Only under review uses grey_900.
     */
    private fun getUserProfileBlockStatusLabelColor(isVerified: Boolean, isUnderReview: Boolean) =
        when {
            isVerified -> R.color.grey_100
            isUnderReview -> R.color.grey_900
            else -> R.color.grey_100
        }

    /**
     * Each widget state maps to its own label key. NOTHING and any state not listed here yield an
     * empty string.
     */
    private suspend fun getVerificationBlockDescriptionLabel(state: VerificationWidgetStateEnum): String {
        return when (state) {
            VerificationWidgetStateEnum.FIRST_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.required_one_label")
            VerificationWidgetStateEnum.FIRST_NOT_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.not_required_one_label")
            VerificationWidgetStateEnum.SECOND_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.required_two_label")
            VerificationWidgetStateEnum.SECOND_NOT_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.not_required_two_label")
            VerificationWidgetStateEnum.THIRD_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.required_three_label")
            VerificationWidgetStateEnum.THIRD_NOT_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.not_required_three_one_label")
            VerificationWidgetStateEnum.FOURTH_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.required_four_one_label")
            VerificationWidgetStateEnum.FOURTH_NOT_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.not_required_three_two_label")
            VerificationWidgetStateEnum.FIFTH_REQUIRED_STATE -> labelHelper.getLabel("mobile.profile_menu.verification_description.required_four_two_label")
            else -> ""
        }
    }

    /**
     * States not listed, such as the first-step states, default to orange_400. The color moves
     * from yellow to teal to green as the state advances.
     */
    private fun getVerificationBlockProgressColor(state: VerificationWidgetStateEnum): Int {
        return when (state) {
            VerificationWidgetStateEnum.SECOND_REQUIRED_STATE -> R.color.yellow_400
            VerificationWidgetStateEnum.SECOND_NOT_REQUIRED_STATE -> R.color.yellow_400
            VerificationWidgetStateEnum.THIRD_REQUIRED_STATE -> R.color.teal_400
            VerificationWidgetStateEnum.THIRD_NOT_REQUIRED_STATE -> R.color.green_300
            VerificationWidgetStateEnum.FOURTH_REQUIRED_STATE -> R.color.green_300
            VerificationWidgetStateEnum.FOURTH_NOT_REQUIRED_STATE -> R.color.green_300
            VerificationWidgetStateEnum.FIFTH_REQUIRED_STATE -> R.color.green_300
            else -> R.color.orange_400
        }
    }

    /**
     * The step number is returned as text for display. FOURTH_NOT_REQUIRED_STATE shows "3" and
     * FIFTH_REQUIRED_STATE shows "4". Unlisted states show "1".
     */
    private fun getVerificationBlockProgressNumber(state: VerificationWidgetStateEnum): String {
        return when (state) {
            VerificationWidgetStateEnum.SECOND_REQUIRED_STATE -> "2"
            VerificationWidgetStateEnum.SECOND_NOT_REQUIRED_STATE -> "2"
            VerificationWidgetStateEnum.THIRD_REQUIRED_STATE -> "3"
            VerificationWidgetStateEnum.THIRD_NOT_REQUIRED_STATE -> "3"
            VerificationWidgetStateEnum.FOURTH_REQUIRED_STATE -> "4"
            VerificationWidgetStateEnum.FOURTH_NOT_REQUIRED_STATE -> "3"
            VerificationWidgetStateEnum.FIFTH_REQUIRED_STATE -> "4"
            else -> "1"
        }
    }

    /**
     * Progress is a percentage in the range 25 to 100. For example, SECOND_REQUIRED_STATE gives 50
     * with step "2" and color yellow_400. FIRST_NOT_REQUIRED_STATE gives 33. Unlisted states give
     * 25.
     */
    private fun getVerificationBlockProgressValue(state: VerificationWidgetStateEnum): Int {
        return when (state) {
            VerificationWidgetStateEnum.FIRST_NOT_REQUIRED_STATE -> 33
            VerificationWidgetStateEnum.SECOND_REQUIRED_STATE -> 50
            VerificationWidgetStateEnum.SECOND_NOT_REQUIRED_STATE -> 66
            VerificationWidgetStateEnum.THIRD_REQUIRED_STATE -> 75
            VerificationWidgetStateEnum.THIRD_NOT_REQUIRED_STATE -> 100
            VerificationWidgetStateEnum.FOURTH_REQUIRED_STATE -> 100
            VerificationWidgetStateEnum.FOURTH_NOT_REQUIRED_STATE -> 100
            VerificationWidgetStateEnum.FIFTH_REQUIRED_STATE -> 100
            else -> 25
        }
    }

    /**
     * The user is never under review unless both the questionnaire and the personal info are
     * filled.
     */
    private fun isUserUnderReview(
        isPersonalQuestionnaireFilled: Boolean,
        isPersonalInfoFilled: Boolean,
        identityStatus: VerificationUserStatus,
        addressStatus: VerificationUserStatus
    ): Boolean {
        // With both filled, review is true when at least one of identity and address is PENDING
        // and the other is PENDING or COMPLETED. For example, identity COMPLETED and address
        // PENDING gives true, while both COMPLETED gives false.
        return when {
            !(isPersonalQuestionnaireFilled && isPersonalInfoFilled) -> false
            identityStatus == VerificationUserStatus.PENDING &&
                addressStatus == VerificationUserStatus.PENDING -> true
            identityStatus == VerificationUserStatus.COMPLETED &&
                addressStatus == VerificationUserStatus.PENDING -> true
            identityStatus == VerificationUserStatus.PENDING &&
                addressStatus == VerificationUserStatus.COMPLETED -> true
            else -> false
        }
    }

    /**
     * The widget is hidden when isVerified is set, when the state is NOTHING, or while the user is
     * in the grace period at the current time. It is shown otherwise.
     */
    private fun isVerificationBlockVisible(
        user: UserModel,
        isVerified: Boolean,
        state: VerificationWidgetStateEnum
    ): Boolean {
        return when {
            isVerified -> false
            state == VerificationWidgetStateEnum.NOTHING -> false
            IdentityExpiryUtils.isInGracePeriod(user, dateTimeHelper.currentMillis()) -> false
            else -> true
        }
    }

    /**
     * This is the only writer of currentUser. The user is stored before the screen data is
     * derived, so the later click branches see this user.
     */
    private suspend fun updateMenuData(user: UserModel): ProfileMenuAction.UpdateScreenData {
        this.currentUser = user

        // isVerified takes the value of isReverificationRequired, checked against the current
        // day's millis. Grace-period visibility uses currentMillis instead.
        val isVerified = IdentityExpiryUtils.isReverificationRequired(user, dateTimeHelper.currentDayMillis())
        val isUnderReview = isUserUnderReview(
            isPersonalQuestionnaireFilled = user.isPersonalQuestionnaireFilled,
            isPersonalInfoFilled = user.isPersonalInfoFilled,
            identityStatus = user.identityVerificationStatus,
            addressStatus = user.addressVerificationStatus,
        )

        // The single widget state computed here feeds the visibility, description, progress value,
        // color and step number below.
        val verificationWidgetState = verificationHelper.getVerificationWidgetState(user)

        // The pending-photo flag is true only when the avatar status is PENDING and the URL is
        // non-empty.
        val isAvatarVisible = user.avatarStatus == UserAvatarStatus.PENDING && user.avatarUrl.isNotEmpty()
        // The initials are built from the first and last names for the icon letters.
        val formattedUserName = AppTextUtils.initials(
            Pair(
                first = user.firstName,
                second = user.lastName,
            )
        )
        val statusLabel = getUserProfileBlockStatusLabel(
            isVerified = isVerified,
            isUnderReview = isUnderReview,
            isGracePeriodEnabled = IdentityExpiryUtils.isGracePeriodEnabled(user)
        )
        val statusLabelColor = getUserProfileBlockStatusLabelColor(
            isVerified = isVerified,
            isUnderReview = isUnderReview,
        )
        val statusColor = getUserProfileBlockStatusColor(
            isVerified = isVerified,
            isUnderReview = isUnderReview,
        )

        val isVerificationBlockVisible = isVerificationBlockVisible(
            user = user,
            isVerified = isVerified,
            state = verificationWidgetState,
        )
        val verificationDescriptionLabel = getVerificationBlockDescriptionLabel(
            state = verificationWidgetState,
        )
        val verificationProgressValue = getVerificationBlockProgressValue(
            state = verificationWidgetState,
        )
        val verificationProgressColor = getVerificationBlockProgressColor(
            state = verificationWidgetState,
        )
        val verificationProgressNumber = getVerificationBlockProgressNumber(
            state = verificationWidgetState,
        )

        // Swap-free visibility is taken directly from the user flag.
        val isSwapFreeVisible = user.showSwapFreeLevelMenu

        return ProfileMenuAction.UpdateScreenData(
            profilePhotoUrl = user.avatarUrl,
            profilePhotoIsPending = isAvatarVisible,
            userFirstName = user.firstName,
            userLastName = user.lastName,
            userIconLetters = formattedUserName,
            userStatusLabel = statusLabel,
            userStatusLabelColorId = statusLabelColor,
            userStatusColorId = statusColor,
            isVerificationBlockVisible = isVerificationBlockVisible,
            verificationBlockDescriptionLabel = verificationDescriptionLabel,
            verificationBlockProgressValue = verificationProgressValue,
            verificationBlockProgressColorId = verificationProgressColor,
            verificationBlockProgressNumber = verificationProgressNumber,
            isSwapFreeBlockVisible = isSwapFreeVisible
        )
    }

    /**
     * With no network, this returns ErrorNetworkConnection at once and the update use case is not
     * called.
     */
    private suspend fun updateUserData(): ProfileMenuAction {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return ProfileMenuAction.ErrorNetworkConnection
        }
        return try {
            // After a successful update, the user is re-fetched and the menu is rebuilt through
            // getUserData.
            when (val result = updateUserDataUseCase()) {
                is Result.Success -> getUserData()
                is Result.Failure -> ProfileMenuAction.OnUpdateUserDataFailure(joinAllValues(result.errors))
            }
        } catch (ex: Exception) {
            // Only Exception is caught here. A null message becomes an empty string in the failure
            // action.
            ProfileMenuAction.OnUpdateUserDataFailure(ex.message.orEmpty())
        }
    }

    /**
     * On success the user's email is encoded by securityHelper and passed as the email query
     * parameter. If the user cannot be loaded, the same URI is returned without a query.
     */
    private suspend fun getCopytradingAppUri(): Uri {
        return when (val resultUser = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                val encodeEmail = securityHelper.encode(resultUser.value.email)
                Uri.parse("jm-copytrading://com.justmarkets.copytrading?email=$encodeEmail")
            }
            is Result.Failure -> Uri.parse("jm-copytrading://com.justmarkets.copytrading")
        }
    }
}
