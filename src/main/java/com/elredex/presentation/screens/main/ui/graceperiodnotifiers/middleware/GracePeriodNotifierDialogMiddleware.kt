/*
 * Works out what the grace-period notifier dialog should do next by turning incoming dialog
 * actions into follow-up actions. On screen open it reads the user's grace-period data and either
 * builds a filled-in dialog action or closes the dialog. On a verify click it reads the user again
 * and picks which screen to open. Each user read happens per action; no state is kept between
 * calls, and read errors are logged and reported before a fallback action is returned.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.middleware

import reporting.ErrorReporter
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.GracePeriodModel
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogAction
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.justmarkets.R
import labels.LabelHelper
import timber.log.Timber
import app.userdata.GetUserUseCase

class GracePeriodNotifierDialogMiddleware(
    private val labelHelper: LabelHelper,
    private val getUserDataUseCase : GetUserUseCase,
) : Middleware<GracePeriodNotifierDialogAction>() {

    /**
     * Returns the follow-up action for the two handled actions and null for every other action
     * type.
     */
    override suspend fun effect(action: GracePeriodNotifierDialogAction): GracePeriodNotifierDialogAction? {
        return when (action) {
            is GracePeriodNotifierDialogAction.OnScreenOpened -> {
                // If the user read fails, throws, or has no grace-period model, the dialog is
                // closed rather than shown without data.
                val gracePeriodModel = getUserData() ?: return GracePeriodNotifierDialogAction.CloseNotifiersGracePeriodDialog
                updateGracePeriodDialog(gracePeriodModel)
            }

            is GracePeriodNotifierDialogAction.OnVerifyClicked -> {
                onVerifyClicked()
            }

            else -> null
        }
    }

    /**
     * Routes by verification flow type: MANDATORY always opens the verification screen, and
     * NOT_REQUIRED depends on whether personal info is filled in.
     */
    private suspend fun onVerifyClicked(): GracePeriodNotifierDialogAction = try {
        when (val user = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                when (user.value.verificationFlowType) {
                    VerificationFlowType.MANDATORY -> {
                        GracePeriodNotifierDialogAction.OpenSpaVerificationScreen
                    }

                    VerificationFlowType.NOT_REQUIRED -> {
                        // For example, NOT_REQUIRED with isPersonalInfoFilled false opens personal
                        // details with the VERIFICATION scenario, and with true goes straight to
                        // verification.
                        if (user.value.isPersonalInfoFilled) {
                            GracePeriodNotifierDialogAction.OpenSpaVerificationScreen
                        } else {
                            GracePeriodNotifierDialogAction.OpenSpaPersonalDetailsScreen(SpaRemoteScenario.VERIFICATION)
                        }
                    }
                }
            }

            is Result.Failure -> {
                // A failed user read still sends the user to verification instead of leaving the
                // click without a result.
                GracePeriodNotifierDialogAction.OpenSpaVerificationScreen
            }
        }
    } catch (t: Throwable) {
        Timber.e(t)
        ErrorReporter.report(t)
        GracePeriodNotifierDialogAction.OpenSpaVerificationScreen
    }

    /**
     * Returns null on a non-Success result, on a missing gracePeriodModel, or on any thrown error,
     * so callers only have to check for null.
     */
    private suspend fun getUserData(): GracePeriodModel? = try {
        (getUserDataUseCase.getUser() as? Result.Success)?.value?.gracePeriodModel
    } catch (t: Throwable) {
        Timber.e(t)
        ErrorReporter.report(t)
        null
    }

    /**
     * Maps the status to dialog content; any status not listed below yields null, so no dialog
     * action is produced.
     */
    private suspend fun updateGracePeriodDialog(gracePeriodModel: GracePeriodModel): GracePeriodNotifierDialogAction? {
        return when (gracePeriodModel.status) {
            // ACTIVE and UP share identical content, with the remaining days shown in grey.
            StatusGracePeriod.ACTIVE, StatusGracePeriod.UP -> {
                GracePeriodNotifierDialogAction.ShowNotifiersGracePeriodDialog(
                    title = labelHelper.getLabel("mobile.notifier_grace_period.title"),
                    description = labelHelper.getLabel("mobile.notifier_grace_period.description"),
                    daysLeftLabel = labelHelper.getLabel("mobile.notifier_grace_period.days_left"),
                    daysLeftLabelEnabled = true,
                    days = gracePeriodModel.daysRemainingExpire.toString(),
                    daysColorId = R.color.grey_900,
                    daysEnabled = true,
                    verifyButtonLabel = labelHelper.getLabel("mobile.notifier_grace_period.verify_now"),
                    laterButtonLabel = labelHelper.getLabel("mobile.notifier_grace_period.later")
                )
            }

            // Same labels and flags as ACTIVE, but the day count is coloured red to mark expiry.
            StatusGracePeriod.EXPIRED -> {
                GracePeriodNotifierDialogAction.ShowNotifiersGracePeriodDialog(
                    title = labelHelper.getLabel("mobile.notifier_grace_period.title"),
                    description = labelHelper.getLabel("mobile.notifier_grace_period.description"),
                    daysLeftLabel = labelHelper.getLabel("mobile.notifier_grace_period.days_left"),
                    daysLeftLabelEnabled = true,
                    days = gracePeriodModel.daysRemainingExpire.toString(),
                    daysColorId = R.color.red_400,
                    daysEnabled = true,
                    verifyButtonLabel = labelHelper.getLabel("mobile.notifier_grace_period.verify_now"),
                    laterButtonLabel = labelHelper.getLabel("mobile.notifier_grace_period.later")
                )
            }

            // The frozen state uses its own description and disables both the days-left label and
            // the day count, while the day value is still passed through.
            StatusGracePeriod.STOPPED -> {
                GracePeriodNotifierDialogAction.ShowNotifiersGracePeriodDialog(
                    title = labelHelper.getLabel("mobile.notifier_grace_period.title"),
                    description = labelHelper.getLabel("mobile.notifier_grace_period.description_status_frozen"),
                    daysLeftLabel = labelHelper.getLabel("mobile.notifier_grace_period.days_left"),
                    daysLeftLabelEnabled = false,
                    days = gracePeriodModel.daysRemainingExpire.toString(),
                    daysColorId = R.color.grey_900,
                    daysEnabled = false,
                    verifyButtonLabel = labelHelper.getLabel("mobile.notifier_grace_period.verify_now"),
                    laterButtonLabel = labelHelper.getLabel("mobile.notifier_grace_period.later")
                )
            }

            else -> null
        }
    }
}
