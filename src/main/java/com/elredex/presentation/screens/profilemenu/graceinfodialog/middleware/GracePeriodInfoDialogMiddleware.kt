/*
 * Turns grace-period dialog actions into follow-up actions in an MVI middleware. When the screen
 * opens, the grace-period status and light-mode flag pick the labels for the dialog's title,
 * description and button, and some statuses close the dialog instead. When the button is clicked,
 * the current user is loaded and its verification flow decides which SPA screen opens next. Every
 * failed or thrown user lookup falls back to the verification screen.
 */
package com.elredex.presentation.screens.profilemenu.graceinfodialog.middleware

import reporting.ErrorReporter
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.GracePeriodModel
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogAction
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import labels.LabelHelper
import timber.log.Timber
import app.userdata.GetUserUseCase

/**
 * Labels come from the label helper and user data from the user use case; neither is cached
 * between actions.
 */
class GracePeriodInfoDialogMiddleware(
    private val labelHelper: LabelHelper,
    private val getUserDataUseCase: GetUserUseCase
) : Middleware<GracePeriodInfoDialogAction>() {

    /**
     * Maps the status to dialog content: only ACTIVE and UP show both a title and a description,
     * EXPIRED hides the title, STOPPED hides the description, and any other status closes the
     * dialog.
     */
    private suspend fun initGracePeriodDialog(
        model: GracePeriodModel,
        isEnabledLightMode: Boolean
    ): GracePeriodInfoDialogAction {
        val labelButton =
            labelHelper.getLabel("mobile.profile_menu_info.apply.complete_verification")
        return when (model.status) {
            // Active and up-to-date periods get the start-now button text, while EXPIRED and
            // STOPPED share the complete-verification text.
            StatusGracePeriod.ACTIVE, StatusGracePeriod.UP -> {
                val labelButtonActivity =
                    labelHelper.getLabel("mobile.profile_menu_info.apply.start_now")
                // The label is a format pattern that takes the remaining days
                val titleWithDays = labelHelper.getLabel("mobile.profile_menu_info.apply.grace_active_label")
                    .format(model.daysRemainingExpire)
                // Light mode and dark mode use separate description labels, chosen by the flag
                // passed in with the opening action.
                val info = if (isEnabledLightMode) labelHelper.getLabel("mobile.profile_menu_grace_pending.active_up_grace_period")
                else labelHelper.getLabel("mobile.profile_menu_grace_pending.active_up_grace_period_dark_mode")
                GracePeriodInfoDialogAction.ShowInfoDialog(
                    title = titleWithDays,
                    titleEnabled = true,
                    description = info,
                    descriptionEnabled = true,
                    buttonLabel = labelButtonActivity
                )
            }

            // An empty title with titleEnabled false is how the dialog is told to show no title.
            StatusGracePeriod.EXPIRED -> {
                val info = if (isEnabledLightMode) labelHelper.getLabel("mobile.profile_menu_grace_pending.expired_grace_period")
                else labelHelper.getLabel("mobile.profile_menu_grace_pending.expired_grace_period_dark_mode")
                GracePeriodInfoDialogAction.ShowInfoDialog(
                    title = "",
                    titleEnabled = false,
                    description = info,
                    descriptionEnabled = true,
                    buttonLabel = labelButton
                )
            }

            StatusGracePeriod.STOPPED -> {
                // The frozen label is used as it is, with no day count formatted into it.
                val titleWithDays = labelHelper.getLabel("mobile.profile_menu_info.apply.grace_frozen_label")
                GracePeriodInfoDialogAction.ShowInfoDialog(
                    title = titleWithDays,
                    titleEnabled = true,
                    description = "",
                    descriptionEnabled = false,
                    buttonLabel = labelButton
                )
            }

            else -> {
                // Any other status closes the dialog.
                GracePeriodInfoDialogAction.CloseInfoDialog
            }
        }
    }

    /**
     * Returns the screen to open after the dialog button, based on the current user's verification
     * flow.
     */
    private suspend fun onButtonClicked(): GracePeriodInfoDialogAction {
        return try {
            when (val result = getUserDataUseCase.getUser()) {
                is Result.Success -> {
                    when (result.value.verificationFlowType) {
                        VerificationFlowType.MANDATORY -> {
                            GracePeriodInfoDialogAction.OpenSpaVerificationScreen
                        }

                        VerificationFlowType.NOT_REQUIRED -> {
                            // NOT_REQUIRED users with personal info filled go to verification;
                            // users without it first fill in personal details, opened in the
                            // VERIFICATION scenario.
                            if (result.value.isPersonalInfoFilled) {

                                GracePeriodInfoDialogAction.OpenSpaVerificationScreen
                            } else {

                                GracePeriodInfoDialogAction.OpenSpaPersonalDetailsScreen(remoteScenario= SpaRemoteScenario.VERIFICATION)
                            }
                        }
                    }
                }

                is Result.Failure -> GracePeriodInfoDialogAction.OpenSpaVerificationScreen
            }
        } catch (t: Throwable) {
            // A throw is logged and reported, and the button still opens the verification screen,
            // so the click always leads somewhere.
            Timber.e(t)
            ErrorReporter.report(t)
            GracePeriodInfoDialogAction.OpenSpaVerificationScreen
        }
    }

    /**
     * Only the open and click actions cause a follow-up action; any other action returns null.
     */
    override suspend fun effect(action: GracePeriodInfoDialogAction): GracePeriodInfoDialogAction? {
        return when (action) {
            is GracePeriodInfoDialogAction.OnScreenOpened -> {
                initGracePeriodDialog(action.gracePeriodModel, action.isEnabledLightMode)
            }

            is GracePeriodInfoDialogAction.OnButtonClicked -> {
                onButtonClicked()
            }

            else -> null
        }
    }
}
