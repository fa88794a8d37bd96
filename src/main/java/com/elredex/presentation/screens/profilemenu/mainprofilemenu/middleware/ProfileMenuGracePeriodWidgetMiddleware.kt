/*
 * Builds the grace-period widget for the profile menu when the screen opens. On OnScreenOpened it
 * fetches the user, keeps it in currentUser, and turns the grace-period status plus the identity
 * and address verification statuses into a ProfileGracePeriodBlockUiModel that is sent back in
 * UpdateGracePeriodWidget. updateGracePeriodWidget picks a checker for each status (pending,
 * active, up, closed). Each checker picks one of three step builders that fill progress, labels,
 * colours and expiry text. The step builders read currentUser for visibility, so the user must be
 * stored before any model is built; a null result becomes a default model and a failed fetch
 * becomes GetUserDataFailure.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.middleware

import androidx.annotation.ColorRes
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.domain.model.user.UserModel
import com.elredex.domain.model.user.VerificationUserStatus
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuAction
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model.ProfileGracePeriodBlockUiModel
import com.justmarkets.R
import datetime.DateTimeHelper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import labels.LabelHelper
import app.userdata.GetUserUseCase
import app.extensions.IdentityExpiryUtils
import app.extensions.joinAllValues

/**
 * Middleware that reacts only to the screen-open action and holds the last fetched user as shared
 * mutable state for the step builders.
 */
class ProfileMenuGracePeriodWidgetMiddleware(
    private val labelHelper: LabelHelper,
    private val getUserDataUseCase: GetUserUseCase,
    private val dateTimeHelper: DateTimeHelper
) : Middleware<ProfileMenuAction>() {

    /**
     * Assigned on every successful fetch and never cleared, so a failed fetch leaves the previous
     * user in place; while it is null, every step-built model gets isVisible = false.
     */
    var currentUser: UserModel? = null

    /**
     * Returns null for every action except OnScreenOpened, so only opening the screen triggers a
     * user fetch and a widget update.
     */
    override suspend fun effect(action: ProfileMenuAction): ProfileMenuAction? {
        return when (action) {
            is ProfileMenuAction.OnScreenOpened -> {
                getUserData()
            }
            else -> null
        }
    }

    /**
     * Always yields an action: a widget update on success, or a failure action carrying the error
     * text.
     */
    private suspend fun getUserData(): ProfileMenuAction {
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                // Must be set before updateGracePeriodWidget runs, because getGPFirstStepModel,
                // getGPSecondStepModel and getGPThirdStepModel compute isVisible from currentUser
                // rather than from the passed model.
                currentUser = result.value
                // When no rule matches and the checkers return null, a model built with its
                // default constructor values is sent instead, so the widget always receives an
                // update.
                ProfileMenuAction.UpdateGracePeriodWidget(
                    updateGracePeriodWidget(result.value) ?: ProfileGracePeriodBlockUiModel()
                )
            }
            is Result.Failure -> {
                // All error values of the failure are joined into one string by joinAllValues for
                // the failure action.
                ProfileMenuAction.GetUserDataFailure(result.errors.joinAllValues())
            }
        }
    }

    /**
     * check user model to get ProfileGracePeriodBlockUiModel
     * @param userModel user model
     * @return ProfileGracePeriodBlockUiModel of grace period widget
     */
    private suspend fun updateGracePeriodWidget(userModel: UserModel): ProfileGracePeriodBlockUiModel? {
        // A missing gracePeriodModel gives a null status and falls to the else branch, so no
        // widget model is built and the caller sends the default model.
        when (userModel.gracePeriodModel?.status) {
            StatusGracePeriod.PENDING -> {   // pending grace period for user
                return checkGracePeriodPending(userModel)
            }
            StatusGracePeriod.ACTIVE -> {   // is active grace period for user
                // ACTIVE and UP draw their text in grey_600, while EXPIRED and STOPPED reuse the
                // same rules with red_400 text.
                return checkGracePeriodActive(userModel, R.color.grey_600)
            }
            StatusGracePeriod.UP -> {   // up grace period for user
                return checkGracePeriodUp(userModel, R.color.grey_600)
            }
            StatusGracePeriod.EXPIRED, StatusGracePeriod.STOPPED -> {   // expired\stopped grace period for user
                // Tries the active-state rules first and falls back to the up-state rules only
                // when they give null. Example: forms filled, identity COMPLETED, address
                // NOT_VERIFIED; checkGracePeriodActive has no COMPLETED branch and returns null,
                // so checkGracePeriodUp yields a second-step "confirm residential" model with red
                // text.
                return checkGracePeriodActive(userModel, R.color.red_400) ?: checkGracePeriodUp(userModel, R.color.red_400)
            }
            StatusGracePeriod.CLOSED -> {   // grace period account is closed
                return checkGracePeriodClosed(userModel)
            }
            else -> return null
        }
    }

    /**
     * get ProfileGracePeriodBlockUiModel model of active grace period state
     * @param userModel user model
     * @param textColor color of text
     * @return ProfileGracePeriodBlockUiModel of active grace period state
     */
    private suspend fun checkGracePeriodActive(userModel: UserModel, @ColorRes textColor: Int): ProfileGracePeriodBlockUiModel? {
        // Precondition shared with checkGracePeriodUp: personal info, questionnaire and a
        // completed deposit must all be true, otherwise no card is built.
        val isInitialFormsFilled = userModel.isPersonalInfoFilled && userModel.isPersonalQuestionnaireFilled && userModel.hasCompletedDeposit
        // personal info, questionnaire and first deposit must be done
        if (!isInitialFormsFilled)
            return null

        // Empty when there is no grace-period model or no comment; passed as the description, and
        // an empty description turns startAnim off in the step builders.
        val rejectComment = userModel.gracePeriodModel?.rejectionComment ?: ""

        // return model depends on user identity verification status
        when (userModel.identityVerificationStatus) {
            // A card appears only when the address is also unverified; any other address status
            // leaves this when and reaches the final return null.
            VerificationUserStatus.NOT_VERIFIED -> {
                if (userModel.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED)
                    return getGPFirstStepModel(
                        labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"),
                        labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_deposits_limited"),
                        expDaysTxt = getGPExpireDays(userModel),
                        textColor = textColor
                    )
            }
            // Rejected identity: the rejection comment is shown with a red_200 step icon. An
            // address that is COMPLETED or under review moves the progress to step two, while an
            // unverified or rejected address keeps it at step one.
            VerificationUserStatus.CANCELED -> {
                when (userModel.addressVerificationStatus) {
                    VerificationUserStatus.COMPLETED -> {
                        return getGPSecondStepModel(
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"),
                            rejectComment,
                            R.color.red_200,
                            getGPExpireDays(userModel),
                            textColor = textColor
                        )
                    }
                    VerificationUserStatus.NOT_VERIFIED -> {
                        return getGPFirstStepModel(
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"),
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_deposits_limited"),
                            expDaysTxt = getGPExpireDays(userModel),
                            textColor = textColor
                        )
                    }
                    VerificationUserStatus.CANCELED -> {
                        return getGPFirstStepModel(
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"),
                            rejectComment,
                            R.color.red_200,
                            getGPExpireDays(userModel),
                            textColor = textColor
                        )
                    }
                    VerificationUserStatus.PENDING, VerificationUserStatus.PROCESSING -> {
                        return getGPSecondStepModel(
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"),
                            rejectComment,
                            R.color.red_200,
                            getGPExpireDays(userModel),
                            textColor = textColor
                        )
                    }
                    else -> return null
                }
            }
            // Identity under review: an address that is COMPLETED or under review gives the third
            // step with the button disabled (txtDesVisibility = false), while an unverified or
            // rejected address gives the second step asking for residential confirmation.
            VerificationUserStatus.PENDING, VerificationUserStatus.PROCESSING -> {
                when (userModel.addressVerificationStatus) {
                    VerificationUserStatus.COMPLETED -> {
                        return getGPThirdStepModel(
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.title_under_review"),
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_deposits_limited"),
                            expDaysTxt = getGPExpireDays(userModel),
                            txtDesVisibility = false,
                            textColor = textColor
                        )
                    }
                    VerificationUserStatus.NOT_VERIFIED -> {
                        return getGPSecondStepModel(
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential"),
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_deposits_limited"),
                            expDaysTxt = getGPExpireDays(userModel),
                            textColor = textColor
                        )
                    }
                    VerificationUserStatus.CANCELED -> {
                        return getGPSecondStepModel(
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential"),
                            rejectComment,
                            R.color.red_200,
                            getGPExpireDays(userModel),
                            textColor = textColor
                        )
                    }
                    VerificationUserStatus.PENDING, VerificationUserStatus.PROCESSING -> {
                        return getGPThirdStepModel(
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.title_under_review"),
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_deposits_limited"),
                            expDaysTxt = getGPExpireDays(userModel),
                            txtDesVisibility = false,
                            textColor = textColor
                        )
                    }
                    else -> return null
                }
            }
            // Expired identity in an active state: the card is hidden while the preferential
            // period still has 0 to 13 days left, and is shown for negative values or for 14 days
            // and more.
            VerificationUserStatus.EXPIRED -> {
                // check expired days until period ends
                val daysUntilPeriodExpires = IdentityExpiryUtils.daysUntilPreferentialExpiry(userModel, dateTimeHelper.currentMillis())
                // Example: 5 days left gives null; 14 or -1 continue to the address checks below.
                if (daysUntilPeriodExpires in 0L..13L)
                    return null

                // return card or not depends on address verification not done case
                when (userModel.addressVerificationStatus) {
                    VerificationUserStatus.NOT_VERIFIED -> {
                        return getGPFirstStepModel(
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"),
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_deposits_limited"),
                            expDaysTxt = getGPExpireDays(userModel),
                            textColor = textColor
                        )
                    }
                    VerificationUserStatus.CANCELED -> {
                        // No description is passed here, so startAnim is false and the icon keeps
                        // the default green_200 even though the address was rejected.
                        return getGPFirstStepModel(
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"),
                            expDaysTxt = getGPExpireDays(userModel),
                            textColor = textColor
                        )
                    }
                    VerificationUserStatus.PENDING, VerificationUserStatus.PROCESSING -> {
                        return getGPSecondStepModel(
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"),
                            expDaysTxt = getGPExpireDays(userModel),
                            textColor = textColor
                        )
                    }
                    else -> return null
                }
            }
            else -> return null
        }
        // Reached only from the NOT_VERIFIED identity branch when the address is not NOT_VERIFIED.
        return null
    }

    /**
     * get ProfileGracePeriodBlockUiModel model of up grace period state
     * @param userModel user model
     * @param textColor color of text
     * @return ProfileGracePeriodBlockUiModel of up grace period state
     */
    private suspend fun checkGracePeriodUp(userModel: UserModel, @ColorRes textColor: Int): ProfileGracePeriodBlockUiModel? {
        // Same precondition as the active state: all three onboarding flags must be true or no
        // card is built.
        val isInitialFormsFilled = userModel.isPersonalInfoFilled && userModel.isPersonalQuestionnaireFilled && userModel.hasCompletedDeposit
        // personal info, questionnaire and first deposit must be done
        if (!isInitialFormsFilled)
            return null

        // return model depends on user identity verification status
        when (userModel.identityVerificationStatus) {
            // Verified identity: the widget depends only on the address status, through the shared
            // up-state mapping, with the expiry-days text attached.
            VerificationUserStatus.COMPLETED -> {
                return checkSameCasesForGPUp(userModel, textColor, getGPExpireDays(userModel))
            }
            // Expired identity shows the card only when 14 or fewer days of the preferential
            // period remain, negative values included. Example: 20 gives null, 14 or -3 give the
            // address-based card. This range differs from the active state, which hides 0..13.
            VerificationUserStatus.EXPIRED -> {
                // check expired days until period ends
                val daysUntilPeriodExpires = IdentityExpiryUtils.daysUntilPreferentialExpiry(userModel, dateTimeHelper.currentMillis())

                // return card or not depends on identification days left not done
                return if (daysUntilPeriodExpires <= 14L) {
                    checkSameCasesForGPUp(userModel, textColor, getGPExpireDays(userModel))
                } else {
                    null
                }
            }
            else -> return null
        }
    }

    /**
     * get ProfileGracePeriodBlockUiModel model of pending grace period state
     * @param userModel user model
     * @return ProfileGracePeriodBlockUiModel of pending grace period state
     */
    private suspend fun checkGracePeriodPending(userModel: UserModel): ProfileGracePeriodBlockUiModel? {
        // Pending state: the rejection comment, or an empty string, feeds the descriptions and the
        // startAnim flags below.
        val rejectComment = userModel.gracePeriodModel?.rejectionComment ?: ""
        // Without personal info there is no card; this is checked before the questionnaire and the
        // deposit.
        if (!userModel.isPersonalInfoFilled)
            return null

        // The questionnaire comes next in order; this card is built inline rather than by a step
        // builder.
        if (!userModel.isPersonalQuestionnaireFilled)
            // Progress step 0 with text "1", no expiry days and grey text. Visibility is computed
            // from userModel directly instead of currentUser, and startAnim follows the rejection
            // comment even though the description is empty.
            return ProfileGracePeriodBlockUiModel(
                isVisible = IdentityExpiryUtils.isInGracePeriod(
                    userModel,
                    dateTimeHelper.currentMillis(),
                ),
                title = labelHelper.getLabel("mobile.profile_menu_grace_pending.title_first_deposit"),
                description = "",
                colorStepIcon = R.color.green_200,
                startAnim = rejectComment.isNotEmpty(),
                step = 0,
                linerProgressText = "1",
                expirationDaysRemain = "",
                expDaysVisibility = false,
                textColor = R.color.grey_600,
                txtButton = labelHelper.getLabel("mobile.profile_menu_grace_period.complete_verification"),
                isBtnEnabled = true
            )

        // Only a user without a completed deposit gets a pending card; with the deposit done,
        // control skips to the final return null.
        if (!userModel.hasCompletedDeposit) {
            // return model depends on user identity verification status
            when (userModel.identityVerificationStatus) {
                VerificationUserStatus.COMPLETED -> {
                    return checkSameCasesForGPPendingAndClosed(userModel, rejectComment)
                }
                // Expired identity while pending: 0 to 14 days left in the preferential period
                // uses the shared pending/closed address mapping; any other value, negative or
                // above 14, uses the title-only step models below.
                VerificationUserStatus.EXPIRED -> {
                    // check expired days until period ends
                    val daysUntilPeriodExpires = IdentityExpiryUtils.daysUntilPreferentialExpiry(userModel, dateTimeHelper.currentMillis())

                    // return card or not depends on identification days left not done
                    if (daysUntilPeriodExpires in 0L..14L) {
                        return checkSameCasesForGPPendingAndClosed(userModel, rejectComment)
                    }

                    // return card or not depends on address verification not done case
                    when (userModel.addressVerificationStatus) {
                        // Title-only models have an empty description and expiry text, so
                        // startAnim and expDaysVisibility are both false.
                        VerificationUserStatus.NOT_VERIFIED -> {
                            return getGPFirstStepModel(labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"))
                        }
                        VerificationUserStatus.CANCELED -> {
                            return getGPFirstStepModel(labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"))
                        }
                        VerificationUserStatus.PENDING, VerificationUserStatus.PROCESSING -> {
                            return getGPSecondStepModel(labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"))
                        }
                        else -> return null
                    }
                }
                // Identity and address both unverified give step one with the "information
                // completed" subtitle; any other address status falls through to the final return
                // null.
                VerificationUserStatus.NOT_VERIFIED -> {
                    if (userModel.addressVerificationStatus == VerificationUserStatus.NOT_VERIFIED)
                        return getGPFirstStepModel(
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"),
                            labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_information_completed")
                        )
                }
                // Rejected identity: every card here carries the rejection comment with a red_200
                // icon. The step depends on the address: COMPLETED or under review gives two,
                // while NOT_VERIFIED or CANCELED gives one.
                VerificationUserStatus.CANCELED -> {
                    when (userModel.addressVerificationStatus) {
                        VerificationUserStatus.COMPLETED -> {
                            return getGPSecondStepModel(
                                labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"),
                                rejectComment,
                                R.color.red_200
                            )
                        }
                        VerificationUserStatus.NOT_VERIFIED -> {
                            return getGPFirstStepModel(
                                labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"),
                                rejectComment,
                                R.color.red_200
                            )
                        }
                        VerificationUserStatus.CANCELED -> {
                            return getGPFirstStepModel(
                                labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"),
                                rejectComment,
                                R.color.red_200
                            )
                        }
                        VerificationUserStatus.PENDING, VerificationUserStatus.PROCESSING -> {
                            return getGPSecondStepModel(
                                labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_identity"),
                                rejectComment,
                                R.color.red_200
                            )
                        }
                        else -> return null
                    }
                }
                // Identity under review: an address that is COMPLETED or under review gives the
                // third step with the button disabled, an unverified address asks for residential
                // confirmation, and a rejected address shows the comment in red.
                VerificationUserStatus.PENDING, VerificationUserStatus.PROCESSING -> {
                    when (userModel.addressVerificationStatus) {
                        VerificationUserStatus.COMPLETED -> {
                            return getGPThirdStepModel(
                                labelHelper.getLabel("mobile.profile_menu_grace_pending.title_under_review"),
                                labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_information_completed"),
                                txtDesVisibility = false
                            )
                        }
                        VerificationUserStatus.NOT_VERIFIED -> {
                            return getGPSecondStepModel(
                                labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential"),
                                labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_information_completed")
                            )
                        }
                        VerificationUserStatus.CANCELED -> {
                            return getGPSecondStepModel(
                                labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential"),
                                rejectComment,
                                R.color.red_200
                            )
                        }
                        VerificationUserStatus.PENDING, VerificationUserStatus.PROCESSING -> {
                            return getGPThirdStepModel(
                                labelHelper.getLabel("mobile.profile_menu_grace_pending.title_under_review"),
                                labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_information_completed"),
                                txtDesVisibility = false
                            )
                        }
                        else -> return null
                    }
                }
                else -> {
                    return null
                }
            }
        }
        // Reached when the deposit is completed, or when identity is NOT_VERIFIED but the address
        // is not.
        return null
    }

    /**
     * First-step builder: progress 33 and text "1". startAnim is on when the description is
     * non-empty, the expiry line is shown when expDaysTxt is non-empty, and txtDesVisibility sets
     * whether the button is enabled. Visibility requires currentUser to be in its grace period and
     * is false while currentUser is null.
     */
    private suspend fun getGPFirstStepModel(
        title: String,
        description: String = "",
        @ColorRes colorStepIcon: Int = R.color.green_200,
        expDaysTxt: String = "",
        txtDesVisibility: Boolean = true,
        @ColorRes textColor: Int = R.color.grey_600
    ): ProfileGracePeriodBlockUiModel {
        // The button label is the same "complete verification" label in all three step builders.
        val txtButton = labelHelper.getLabel("mobile.profile_menu_grace_period.complete_verification")
        return ProfileGracePeriodBlockUiModel(
            isVisible = currentUser?.let { IdentityExpiryUtils.isInGracePeriod(it, dateTimeHelper.currentMillis()) } ?: false,
            title = title,
            description = description,
            colorStepIcon = colorStepIcon,
            startAnim = description.isNotEmpty(),
            step = 33,
            linerProgressText = "1",
            expirationDaysRemain = expDaysTxt,
            expDaysVisibility = expDaysTxt.isNotEmpty(),
            textColor = textColor,
            txtButton = txtButton,
            isBtnEnabled = txtDesVisibility
        )
    }

    /**
     * Second-step builder: the same rules as the first step, with progress 66 and text "2". The
     * shared pending/closed mapping uses this step even for an address under review.
     */
    private suspend fun getGPSecondStepModel(
        title: String,
        description: String = "",
        @ColorRes colorStepIcon: Int = R.color.green_200,
        expDaysTxt: String = "",
        txtDesVisibility: Boolean = true,
        @ColorRes textColor: Int = R.color.grey_600
    ): ProfileGracePeriodBlockUiModel {
        val txtButton = labelHelper.getLabel("mobile.profile_menu_grace_period.complete_verification")
        return ProfileGracePeriodBlockUiModel(
            isVisible = currentUser?.let { IdentityExpiryUtils.isInGracePeriod(it, dateTimeHelper.currentMillis()) } ?: false,
            title = title,
            description = description,
            colorStepIcon = colorStepIcon,
            startAnim = description.isNotEmpty(),
            step = 66,
            linerProgressText = "2",
            expirationDaysRemain = expDaysTxt,
            expDaysVisibility = expDaysTxt.isNotEmpty(),
            textColor = textColor,
            txtButton = txtButton,
            isBtnEnabled = txtDesVisibility
        )
    }

    /**
     * Third-step builder: the same rules with progress 100 and text "3". Callers use it for the
     * "under review" cards, passing txtDesVisibility = false so the button is disabled.
     */
    private suspend fun getGPThirdStepModel(
        title: String,
        description: String = "",
        @ColorRes colorStepIcon: Int = R.color.green_200,
        expDaysTxt: String = "",
        txtDesVisibility: Boolean = true,
        @ColorRes textColor: Int = R.color.grey_600
    ): ProfileGracePeriodBlockUiModel {
        val txtButton = labelHelper.getLabel("mobile.profile_menu_grace_period.complete_verification")
        return ProfileGracePeriodBlockUiModel(
            isVisible = currentUser?.let { IdentityExpiryUtils.isInGracePeriod(it, dateTimeHelper.currentMillis()) } ?: false,
            title = title,
            description = description,
            colorStepIcon = colorStepIcon,
            startAnim = description.isNotEmpty(),
            step = 100,
            linerProgressText = "3",
            expirationDaysRemain = expDaysTxt,
            expDaysVisibility = expDaysTxt.isNotEmpty(),
            textColor = textColor,
            txtButton = txtButton,
            isBtnEnabled = txtDesVisibility
        )
    }

    /**
     * get ProfileGracePeriodBlockUiModel model of closed grace period state
     * @param userModel user model
     * @return ProfileGracePeriodBlockUiModel of closed grace period state
     */
    private suspend fun checkGracePeriodClosed(userModel: UserModel): ProfileGracePeriodBlockUiModel? {
        // Closed account: the comment is used only by the shared pending/closed mapping for a
        // rejected address.
        val rejectComment = userModel.gracePeriodModel?.rejectionComment ?: ""
        // return card or not depends on user identity verification status
        when (userModel.identityVerificationStatus) {
            // Verified identity shows a card only when the identity document expires within 30
            // days, already-expired documents included; otherwise the result is null.
            VerificationUserStatus.COMPLETED -> {
                // check if identification document has at most 30 days to expire
                val identityExpiry = IdentityExpiryUtils.daysUntilIdentityExpiry(userModel, dateTimeHelper.currentMillis())
                // Example: 12 days gives a card, 45 gives null. With the address COMPLETED the
                // card is a second-step "update identity" prompt, and any other address status
                // goes through the shared pending/closed mapping.
                return if (identityExpiry <= 30L) {
                    // return card or not depends on address verification not done case
                    when (userModel.addressVerificationStatus) {
                        VerificationUserStatus.COMPLETED -> {
                            getGPSecondStepModel(labelHelper.getLabel("mobile.profile_menu_grace_pending.update_identity"))
                        }
                        else -> {
                            return checkSameCasesForGPPendingAndClosed(userModel, rejectComment)
                        }
                    }
                } else {
                    null
                }
            }
            // Expired identity on a closed account shows the "update identity" prompt only when 14
            // or fewer days of the preferential period remain and the address is COMPLETED; every
            // other combination gives null.
            VerificationUserStatus.EXPIRED -> {
                val daysUntilPeriodExpires = IdentityExpiryUtils.daysUntilPreferentialExpiry(userModel, dateTimeHelper.currentMillis())
                if (daysUntilPeriodExpires <= 14L) {
                    // return card or not depends on address verification not done case
                    when (userModel.addressVerificationStatus) {
                        VerificationUserStatus.COMPLETED -> {
                            return getGPSecondStepModel(labelHelper.getLabel("mobile.profile_menu_grace_pending.update_identity"))
                        }
                        else -> return null
                    }
                }
                return null
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Create ProfileGracePeriodBlockUiModel model of same cases of verification for pending or closed widget
     * @param userModel user model
     * @param comment rejection comment
     * @return ProfileGracePeriodBlockUiModel of same cases of verification for pending or closed widget
     */
    private suspend fun checkSameCasesForGPPendingAndClosed(userModel: UserModel, comment: String): ProfileGracePeriodBlockUiModel? {
        // Address-based mapping shared by the pending (expired or verified identity) and closed
        // states. NOT_VERIFIED asks for residential confirmation with the "make deposit" subtitle,
        // CANCELED shows the comment with a red icon, and under review gives a disabled button;
        // COMPLETED and other statuses give null. Every case stays at the second step.
        when (userModel.addressVerificationStatus) {
            VerificationUserStatus.NOT_VERIFIED -> {
                return getGPSecondStepModel(
                    labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential"),
                    labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_make_deposit")
                )
            }
            VerificationUserStatus.CANCELED -> {
                return getGPSecondStepModel(
                    labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential"),
                    comment,
                    R.color.red_200
                )
            }
            VerificationUserStatus.PENDING, VerificationUserStatus.PROCESSING -> {
                return getGPSecondStepModel(
                    labelHelper.getLabel("mobile.profile_menu_grace_pending.title_under_review"),
                    labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_make_deposit"),
                    txtDesVisibility = false
                )
            }
            else -> return null
        }
    }

    /**
     * Create ProfileGracePeriodBlockUiModel model of same cases of verification for up widget
     * @param userModel user model
     * @param textColor color of text
     * @param expDays expiration days texts
     * @return ProfileGracePeriodBlockUiModel of same cases of verification for up widget
     */
    private suspend fun checkSameCasesForGPUp(userModel: UserModel, textColor: Int, expDays: String): ProfileGracePeriodBlockUiModel? {
        // Address-based mapping for the up state, and for the expired/stopped fallback. It differs
        // from the pending/closed mapping in its "identity verified" subtitle, in passing the
        // expiry text and text colour through, and in using the third step for an address under
        // review. COMPLETED and other statuses give null.
        when (userModel.addressVerificationStatus) {
            VerificationUserStatus.NOT_VERIFIED -> {
                return getGPSecondStepModel(
                    labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential"),
                    labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_identity_verified"),
                    expDaysTxt = expDays,
                    textColor = textColor
                )
            }
            VerificationUserStatus.CANCELED -> {
                return getGPSecondStepModel(
                    labelHelper.getLabel("mobile.profile_menu_grace_pending.title_confirm_residential"),
                    userModel.gracePeriodModel?.rejectionComment ?: "",
                    R.color.red_200,
                    expDaysTxt = expDays,
                    textColor = textColor
                )
            }
            VerificationUserStatus.PENDING, VerificationUserStatus.PROCESSING -> {
                return getGPThirdStepModel(
                    labelHelper.getLabel("mobile.profile_menu_grace_pending.title_under_review"),
                    labelHelper.getLabel("mobile.profile_menu_grace_pending.sub_title_identity_verified"),
                    expDaysTxt = expDays,
                    textColor = textColor,
                    txtDesVisibility = false
                )
            }
            else -> return null
        }
    }

    /**
     * Get expire days texts for grace period
     * @param userModel user model
     * @return expire days texts for grace period
     */
    private suspend fun getGPExpireDays(userModel: UserModel): String {
        // Without a grace-period model the text is empty, which hides the expiry line in the step
        // builders.
        val gracePeriodModel = userModel.gracePeriodModel ?: return ""
        // Days since the period started: the quoted Z in the pattern is matched literally, so the
        // format sets no zone of its own. A null parse result counts as epoch 0. The +1 counts the
        // start day as day 1. Example: started 36 hours ago gives toDays = 1, so 2.
        val gpDaysPassed =
            TimeUnit.MILLISECONDS.toDays(dateTimeHelper.currentTimestamp() - (SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'Z\'", Locale.ENGLISH).parse(gracePeriodModel.startedAt)?.time ?: 0L)) + 1
        // The "time expired" label is used only when no days remain and at least 32 days have
        // passed. Otherwise the remaining-days label is formatted with daysRemainingExpire.
        // Example: remaining 0 with 10 days passed still gives the remaining-days text with 0.
        return if (gracePeriodModel.daysRemainingExpire == 0 && gpDaysPassed >= 32) labelHelper.getLabel("mobile.profile_menu_grace_pending.time_expired")
        else String.format(labelHelper.getLabel("mobile.profile_menu_grace_period.days_remaining"), gracePeriodModel.daysRemainingExpire)
    }
}
