/*
 * Turns each action of the additional screen into at most one follow-up action. Opening the screen
 * records the screen type and a timestamp in preferences, loads the user and builds a UI model of
 * icon and label texts for that type. The type is kept in currentType so that a later
 * action-button click can choose which endpoint to open, which means OnScreenOpened has to arrive
 * before OnActionButtonClicked. Skip leads to the main page, and any other action yields null.
 */
package com.elredex.presentation.screens.additionalscreen.middleware

import app.data.analytics.DefaultPreference
import app.extensions.IdentityExpiryUtils.daysUntilIdentityExpiry
import app.extensions.IdentityExpiryUtils.daysUntilPreferentialExpiry
import app.userdata.GetUserUseCase
import datetime.DateTimeHelper
import labels.LabelHelper
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenAction
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenUiModel
import com.justmarkets.R

class AdditionalScreenMiddleware(
    private val labelHelper: LabelHelper,
    private val defaultPreference: DefaultPreference,
    private val getUserDataUseCase: GetUserUseCase,
    private val dateTimeHelper: DateTimeHelper
) : Middleware<AdditionalScreenAction>() {

    /**
     * Shared between the open and click branches and only changed in getAdditionalScreen, so a
     * click that comes before any screen was opened is routed as COMPLETE_REQUIRED_VERIFICATION.
     */
    var currentType: AdditionalScreenType =
        AdditionalScreenType.COMPLETE_REQUIRED_VERIFICATION

    override suspend fun effect(action: AdditionalScreenAction): AdditionalScreenAction? {
        when (action) {
            is AdditionalScreenAction.OnScreenOpened -> {
                defaultPreference.setShownAdditionalScreenType(action.type.type)
                return getAdditionalScreen(action.type)
            }

            is AdditionalScreenAction.OnSkipButtonClicked -> {
                return AdditionalScreenAction.OpenMainPage
            }

            is AdditionalScreenAction.OnActionButtonClicked -> {
                // Only the two verification types open SPA_VERIFICATION; every other type,
                // including the document types and NO_ADDITIONAL_SCREEN, opens the expired-form
                // endpoint. For example, after opening UPDATE_PROOF_IDENTITY, a click returns
                // OpenSpa(SPA_VERIFICATION_FORM_EXPIRED).
                return when (currentType) {
                    AdditionalScreenType.COMPLETE_REQUIRED_VERIFICATION,
                    AdditionalScreenType.COMPLETE_NOT_REQUIRED_VERIFICATION,
                        -> AdditionalScreenAction.OpenSpa(SpaEndpointType.SPA_VERIFICATION)

                    else -> AdditionalScreenAction.OpenSpa(SpaEndpointType.SPA_VERIFICATION_FORM_EXPIRED)
                }
            }
            else -> {}
        }
        // Null means no follow-up action, which is the result for every action not handled above.
        return null
    }

    /**
     * The user is loaded for every type, even though only UPDATE_PROOF_IDENTITY and
     * DOCUMENT_EXPIRED_WITH_DAYS read it, so a failed load sends any type to the main page.
     */
    private suspend fun getAdditionalScreen(
        type: AdditionalScreenType
    ): AdditionalScreenAction {
        currentType = type
        // The timestamp and type are written before the user is fetched, so they are recorded even
        // when the fetch fails and the screen is skipped.
        defaultPreference.setShownAdditionalScreenTimestamp(dateTimeHelper.currentTimeMillis())
        defaultPreference.setShownAdditionalScreenType(currentType.type)
        // Without user data there is nothing to show, so go straight to the main page.
        val userData = getUserData() ?: return AdditionalScreenAction.OpenMainPage
        // This when has no else branch, so the compiler requires a branch here for any new
        // AdditionalScreenType.
        return when (currentType) {
            // The first four positional arguments are the icon, title, description and info text.
            AdditionalScreenType.COMPLETE_REQUIRED_VERIFICATION -> AdditionalScreenAction.SetupAdditionalScreen(
                AdditionalScreenUiModel(
                    R.drawable.ic_complete_verification_large,
                    labelHelper.getLabel("mobile.additional_screen.complete_required_verification.title"),
                    labelHelper.getLabel("mobile.additional_screen.complete_required_verification.description"),
                    labelHelper.getLabel("mobile.additional_screen.complete_required_verification.info"),
                    actionButtonLabel = labelHelper.getLabel("mobile.additional_screen.complete_required_verification.action_button"),
                    skipButtonLabel = labelHelper.getLabel("mobile.additional_screen.skip_button")
                )
            )

            AdditionalScreenType.COMPLETE_NOT_REQUIRED_VERIFICATION -> AdditionalScreenAction.SetupAdditionalScreen(
                AdditionalScreenUiModel(
                    R.drawable.ic_complete_verification_large,
                    labelHelper.getLabel("mobile.additional_screen.complete_not_required_verification.title"),
                    labelHelper.getLabel("mobile.additional_screen.complete_not_required_verification.description"),
                    labelHelper.getLabel("mobile.additional_screen.complete_not_required_verification.info"),
                    actionButtonLabel = labelHelper.getLabel("mobile.additional_screen.complete_not_required_verification.action_button"),
                    skipButtonLabel = labelHelper.getLabel("mobile.additional_screen.skip_button")
                )
            )

            // The title carries the number of days until identity expiry, and no info is passed,
            // so the model keeps its default for it.
            AdditionalScreenType.UPDATE_PROOF_IDENTITY -> AdditionalScreenAction.SetupAdditionalScreen(
                AdditionalScreenUiModel(
                    R.drawable.ic_identity_document_large,
                    getTitleForProofIdentity(userData),
                    labelHelper.getLabel("mobile.additional_screen.update_proof.description"),
                    actionButtonLabel = labelHelper.getLabel("mobile.additional_screen.update_document.action_button"),
                    skipButtonLabel = labelHelper.getLabel("mobile.additional_screen.skip_button")
                )
            )

            // Only this type puts a day count into the description, using the preferential expiry
            // date rather than the identity one.
            AdditionalScreenType.DOCUMENT_EXPIRED_WITH_DAYS -> {
                AdditionalScreenAction.SetupAdditionalScreen(
                    AdditionalScreenUiModel(
                        R.drawable.ic_identity_document_large,
                        labelHelper.getLabel("mobile.additional_screen.document_expired.title"),
                        getDescriptionForDocumentExpired(userData),
                        info = labelHelper.getLabel("mobile.additional_screen.document_expired.info"),
                        actionButtonLabel = labelHelper.getLabel("mobile.additional_screen.update_document.action_button"),
                        skipButtonLabel = labelHelper.getLabel("mobile.additional_screen.skip_button")
                    )
                )
            }

            // This type uses fixed label texts only, with no day count.
            AdditionalScreenType.DOCUMENT_EXPIRED_WITHOUT_DAYS -> AdditionalScreenAction.SetupAdditionalScreen(
                AdditionalScreenUiModel(
                    R.drawable.ic_identity_document_large,
                    labelHelper.getLabel("mobile.additional_screen.document_expired_without_days.title"),
                    labelHelper.getLabel("mobile.additional_screen.document_expired_without_days.description"),
                    info = labelHelper.getLabel("mobile.additional_screen.document_expired_without_days.info"),
                    actionButtonLabel = labelHelper.getLabel("mobile.additional_screen.update_document.action_button"),
                    skipButtonLabel = labelHelper.getLabel("mobile.additional_screen.skip_button")
                )
            )

            // Even this type has already written its timestamp and type to preferences by the time
            // the main page is returned.
            AdditionalScreenType.NO_ADDITIONAL_SCREEN -> AdditionalScreenAction.OpenMainPage
        }
    }

    /**
     * Joins two label parts around the day count with single spaces. For example, parts "Expires
     * in" and "days" with a count of 5 give "Expires in 5 days", so the labels themselves should
     * not carry edge spaces.
     */
    private suspend fun getDescriptionForDocumentExpired(user: UserModel): String {
        val days = daysUntilPreferentialExpiry(user, dateTimeHelper.today())
        return StringBuilder()
            .append(labelHelper.getLabel("mobile.additional_screen.document_expired.description_1"))
            .append(" ")
            .append(days)
            .append(" ")
            .append(labelHelper.getLabel("mobile.additional_screen.document_expired.description_2"))
            .toString()
    }

    /**
     * Uses the same pattern as the expired description but counts days to identity expiry. Note
     * that dateTimeHelper.today() is what gets passed as currentMillis.
     */
    private suspend fun getTitleForProofIdentity(user: UserModel): String {
        val identityExpiresIn = daysUntilIdentityExpiry(
            user = user,
            currentMillis = dateTimeHelper.today()
        )

        return StringBuilder()
            .append(labelHelper.getLabel("mobile.additional_screen.update_proof.title_1"))
            .append(" ")
            .append(identityExpiresIn)
            .append(" ")
            .append(labelHelper.getLabel("mobile.additional_screen.update_proof.title_2"))
            .toString()
    }

    /**
     * A failed load is reduced to null and its error is dropped; getAdditionalScreen then turns
     * that null into OpenMainPage.
     */
    private suspend fun getUserData(): UserModel? {
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
    }
}
