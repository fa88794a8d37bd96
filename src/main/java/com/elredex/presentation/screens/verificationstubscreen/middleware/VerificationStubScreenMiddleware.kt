/*
 * Turns the verification stub screen's user actions into follow-up actions. Opening the screen
 * stores the incoming argument, tracks an analytics event and returns a setup action with
 * localized labels for the stub type. The skip button tracks an event and returns a
 * back-navigation action. The action button tracks an event and returns an action that opens an
 * SPA endpoint. The stored argument is the only shared state, so OnScreenOpened must come first;
 * before it, the other actions see null and fall to their default branches. Any action not handled
 * here yields null.
 */
package com.elredex.presentation.screens.verificationstubscreen.middleware

import analytics.AnalyticsUseCase
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Middleware
import labels.LabelHelper
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenAction
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenUiModel
import com.justmarkets.R

class VerificationStubScreenMiddleware(
    private val labelHelper: LabelHelper,
    private val sendAnalyticsEvent: AnalyticsUseCase
) : Middleware<VerificationStubScreenAction>() {

    /**
     * Set on OnScreenOpened and read by every helper and by the action-button branch. While it is
     * null, no analytics event is tracked, the action button returns null and setup gets an empty
     * model.
     */
    var verificationStubArgs: VerificationStubScreenArgument? = null

    override suspend fun effect(action: VerificationStubScreenAction): VerificationStubScreenAction? {
        return when (action) {
            is VerificationStubScreenAction.OnScreenOpened -> {
                // Stored before the two calls below because both read this field rather than the
                // action.
                verificationStubArgs = action.args
                sendOpenedAnalyticsEvent()
                getVerificationStubScreenData()
            }
            is VerificationStubScreenAction.OnSkipButtonClicked -> {
                // Skip returns OpenBackPage whatever the stored argument is, even when it is null;
                // only the analytics event depends on it.
                sendSkipButtonAnalyticsEvent()
                VerificationStubScreenAction.OpenBackPage
            }
            is VerificationStubScreenAction.OnActionButtonClicked -> {
                sendActionButtonAnalyticsEvent()

                val argument = verificationStubArgs
                // A create-account scenario is built only when the argument has a
                // createAccountMainArgument and its locale scenario is General. For example,
                // General with a main argument gives CreateAccount(it); any other scenario or a
                // missing main argument gives null.
                val createAccount = argument?.createAccountMainArgument?.let {
                    if (argument.spaLocaleScenario == SpaLocaleScenario.General) {
                        SpaLocaleScenario.CreateAccount(it)
                    } else null
                }

                // Both "required" stub types open the verification endpoint without params, while
                // the not-required type opens personal details with params. A null argument or an
                // unlisted type returns null, so nothing is navigated to.
                when (argument?.verificationStubScreenType) {
                    VerificationStubScreenType.VERIFICATION_REQUIRED_STUB,
                    VerificationStubScreenType.VERIFICATION_GP_FULL_VERIFICATION_REQUIRED_STUB -> {
                        openSpaScreen(SpaEndpointType.SPA_VERIFICATION, createAccount)
                    }
                    VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB -> {
                        // A missing accountId becomes an empty string and a missing remote
                        // scenario becomes NOTHING, so SpaParams always receives non-null values
                        // from this branch.
                        openSpaScreen(
                            SpaEndpointType.SPA_PERSONAL_DETAILS,
                            createAccount,
                            params = SpaParams(
                                accountId = argument?.accountId ?: "",
                                remoteScenario = argument?.spaRemoteScenario ?: SpaRemoteScenario.NOTHING
                            )
                        )
                    }
                    else -> null
                }
            }

            else -> null
        }
    }

    /**
     * Chooses label keys by stub type. All three types share the same icon and the same
     * skip-button label key and differ only in title, description and action-button keys.
     */
    private suspend fun getVerificationStubScreenData(): VerificationStubScreenAction {
        return when (verificationStubArgs?.verificationStubScreenType) {
            VerificationStubScreenType.VERIFICATION_REQUIRED_STUB -> {
                VerificationStubScreenAction.SetupVerificationStubScreen(
                    model = VerificationStubScreenUiModel(
                        icon = R.drawable.ic_verification_stub_icon,
                        title = labelHelper.getLabel("mobile.verification_stub.required.title"),
                        description = labelHelper.getLabel("mobile.verification_stub.required.description"),
                        actionButtonLabel = labelHelper.getLabel("mobile.verification_stub.required.action_button"),
                        skipButtonLabel = labelHelper.getLabel("mobile.verification_stub.skip_button")
                    )
                )
            }

            VerificationStubScreenType.VERIFICATION_GP_FULL_VERIFICATION_REQUIRED_STUB -> {
                VerificationStubScreenAction.SetupVerificationStubScreen(
                    model = VerificationStubScreenUiModel(
                        icon = R.drawable.ic_verification_stub_icon,
                        title = labelHelper.getLabel("mobile.verification_stub.gp_full_verification_required.title"),
                        description = labelHelper.getLabel("mobile.verification_stub.gp_full_verification_required.description"),
                        actionButtonLabel = labelHelper.getLabel("mobile.verification_stub.gp_full_verification_required.action_button"),
                        skipButtonLabel = labelHelper.getLabel("mobile.verification_stub.skip_button")
                    )
                )
            }

            VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB -> {
                VerificationStubScreenAction.SetupVerificationStubScreen(
                    model = VerificationStubScreenUiModel(
                        icon = R.drawable.ic_verification_stub_icon,
                        title = labelHelper.getLabel("mobile.verification_stub.not_required.title"),
                        description = labelHelper.getLabel("mobile.verification_stub.not_required.description"),
                        actionButtonLabel = labelHelper.getLabel("mobile.verification_stub.not_required.action_button"),
                        skipButtonLabel = labelHelper.getLabel("mobile.verification_stub.skip_button")
                    )
                )
            }

            else -> {
                // A null argument or an unlisted type still produces a setup action, carrying a
                // default-constructed model.
                VerificationStubScreenAction.SetupVerificationStubScreen(
                    model = VerificationStubScreenUiModel()
                )
            }
        }
    }

    /**
     * The default title is looked up from the label key that the endpoint type supplies. Params
     * default to null, which is what the verification route relies on.
     */
    private suspend fun openSpaScreen(
        type: SpaEndpointType,
        additionalScenario: SpaLocaleScenario?,
        params: SpaParams? = null
    ): VerificationStubScreenAction {
        return VerificationStubScreenAction.OpenSpa(
            endpointType = type,
            defaultTitle = labelHelper.getLabel(type.getSpaTitleLabelKey()),
            spaLocaleScenario = additionalScenario,
            spaParams = params
        )
    }

    /**
     * Only two stub types are tracked here. A click on the GP full-verification stub sends no
     * event.
     */
    private suspend fun sendActionButtonAnalyticsEvent() {
        when (verificationStubArgs?.verificationStubScreenType) {
            VerificationStubScreenType.VERIFICATION_REQUIRED_STUB -> {
                sendAnalyticsEvent.track(event = AnalyticsEvent.ClickCompleteVerificationStub)
            }
            VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB -> {
                sendAnalyticsEvent.track(AnalyticsEvent.ClickProvidePersonalInfoRequiredStub)
            }
            else -> {}
        }
    }

    /**
     * The GP full-verification stub sends no opened event; only the required and not-required
     * types are tracked.
     */
    private suspend fun sendOpenedAnalyticsEvent() {
        when (verificationStubArgs?.verificationStubScreenType) {
            VerificationStubScreenType.VERIFICATION_REQUIRED_STUB -> {
                sendAnalyticsEvent.track(AnalyticsEvent.OpenedVerificationRequiredStub)
            }
            VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB -> {
                sendAnalyticsEvent.track(AnalyticsEvent.OpenedPersonalInfoRequiredStub)
            }
            else -> {}
        }
    }

    /**
     * Only a skip on the not-required stub is tracked; the other types navigate back without an
     * event.
     */
    private suspend fun sendSkipButtonAnalyticsEvent() {
        when (verificationStubArgs?.verificationStubScreenType) {
            VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB -> {
                sendAnalyticsEvent.track(AnalyticsEvent.ClickSkipPersonalInfoRequiredStub)
            }
            else -> {}
        }
    }
}
