/*
 * Turns each registration-screen action and the current state into a pair: an optional new state
 * and an optional one-shot news event. A null in either slot means the action yields no new state
 * or no event. Label texts are looked up through labelHelper when the screen opens.
 * Password-validation results, field errors and navigation targets arrive inside later actions.
 * isContinueClicked is set to true on OnContinueClicked, and each outcome action (success, success
 * with error, failure, invalid, network error) sets it back to false.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.authorization.registrationaccount.ui.RegistrationAccountFragmentDirections
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.justmarkets.R
import labels.LabelHelper
import app.text.AppTextUtils

/**
 * Keeps no state of its own: everything it needs comes from the state and action passed to reduce,
 * plus label lookups through labelHelper.
 */
class RegistrationAccountReducer(
    private val labelHelper: LabelHelper
) : Reducer<RegistrationAccountState, RegistrationAccountAction, RegistrationAccountNews> {

    /**
     * Any action not matched by the branches below falls to the final else and produces null to
     * null.
     */
    override suspend fun reduce(
        state: RegistrationAccountState,
        action: RegistrationAccountAction
    ): Pair<RegistrationAccountState?, RegistrationAccountNews?> = when (action) {

        is RegistrationAccountAction.OnScreenOpened -> {
            val toolbarTitle = labelHelper.getLabel("mobile.registration.account.toolbar_title")
            val countryTitle = labelHelper.getLabel("mobile.registration.account.country_title")
            val countryHint = labelHelper.getLabel("mobile.registration.account.country_hint")
            val isErrorVisible = action.arguments.email.isEmpty()
            val emailTitle = labelHelper.getLabel("mobile.registration.account.email_title")
            val emailHint = labelHelper.getLabel("mobile.registration.account.email_hint")
            val passwordTitle = labelHelper.getLabel("mobile.registration.account.password_title")
            val passwordHint = labelHelper.getLabel("mobile.registration.account.password_hint")
            // Builds on the current condition model so each condition keeps its isMet, icon and
            // textColor; only the five condition texts are replaced with their labels.
            val passwordConditionModel = with(state.passwordConditionUiModel) {
                copy(
                    first = first.copy(
                        text = labelHelper.getLabel("mobile.password_validation.password_condition_first")
                    ),
                    second = second.copy(
                        text = labelHelper.getLabel("mobile.password_validation.password_condition_second")
                    ),
                    third = third.copy(
                        text = labelHelper.getLabel("mobile.password_validation.password_condition_third")
                    ),
                    fourth = fourth.copy(
                        text = labelHelper.getLabel("mobile.password_validation.password_condition_fourth")
                    ),
                    fifth = fifth.copy(
                        text = labelHelper.getLabel("mobile.password_validation.password_condition_fifth")
                    )
                )
            }
            val partnerCodeTitle = labelHelper.getLabel("mobile.registration.account.partner_code_title")
            val partnerCodeHint = labelHelper.getLabel("mobile.registration.account.partner_code_hint")
            val confirmationCheckBoxLabel = labelHelper.getLabel("mobile.registration.account.confirmation_check_box_label")
            val continueButtonLabel = labelHelper.getLabel("mobile.registration.account.continue_button_label")

            // The email argument is written into emailText as given, but SetEmail news is sent
            // only if it is not blank. For example, an email of three spaces is stored in
            // emailText and leaves isCountryError false because the string is not empty, yet
            // takeIf(isNotBlank) yields null, so no news is sent.
            state.copy(
                toolbarTitle = toolbarTitle,
                countryTitle = countryTitle,
                countryHint = countryHint,
                isCountryError = isErrorVisible,
                emailTitle = emailTitle,
                emailHint = emailHint,
                emailText = action.arguments.email,
                passwordTitle = passwordTitle,
                passwordHint = passwordHint,
                passwordConditionUiModel = passwordConditionModel,
                partnerCodeTitle = partnerCodeTitle,
                partnerCodeHint = partnerCodeHint,
                confirmationCheckBoxLabel = confirmationCheckBoxLabel,
                buttonContinueLabel = continueButtonLabel
            ) to action.arguments.email.takeIf(String::isNotBlank)?.let { RegistrationAccountNews.SetEmail(it) }
        }

        is RegistrationAccountAction.OnCountryClicked -> {
            // Navigation only: the state slot is null and the news opens the country-selection
            // destination.
            val openNextScreen = RegistrationAccountNews.OpenNextScreen(
                navDirections = RegistrationAccountFragmentDirections.registrationAccountToSelectCountry()
            )
            null to openNextScreen
        }

        is RegistrationAccountAction.OnEmailChanged -> {
            // A new state is produced only when the text really changes, and that change also
            // clears emailErrorText so an old server error disappears as the user edits. A
            // repeated callback with the same text returns null to null and leaves any shown error
            // in place.
            when (state.emailText != action.newEmail) {
                true -> state.copy(
                    emailText = action.newEmail,
                    emailErrorText = ""
                ) to null

                else -> null to null
            }
        }

        is RegistrationAccountAction.OnPartnerCodeChanged -> {
            // Same rule as the email branch: a changed partner code clears partnerCodeErrorText,
            // and an unchanged one returns null to null.
            when (state.partnerCodeText != action.newPartnerCode) {
                true -> state.copy(
                    partnerCodeText = action.newPartnerCode,
                    partnerCodeErrorText = ""
                ) to null

                else -> null to null
            }
        }

        is RegistrationAccountAction.OnContinueClicked -> {
            // Marks that a submit is in flight and asks the view to hide the keyboard; the flag is
            // cleared later by whichever outcome action arrives.
            state.copy(
                isContinueClicked = true
            ) to RegistrationAccountNews.HideKeyboard
        }

        is RegistrationAccountAction.OnPartnerCodeArrowClicked -> {
            // Flips the visibility of the partner-code section on every arrow tap, so two taps
            // restore the original state.
            val newState = !state.isPartnerCodeVisible

            state.copy(
                isPartnerCodeVisible = newState
            ) to null
        }

        is RegistrationAccountAction.OnBackPressed -> {
            // No state change; the news alone asks the view to go back.
            null to RegistrationAccountNews.ComeBack
        }

        is RegistrationAccountAction.UpdateScreenData -> {
            // A non-null country clears the country error to an empty string. A null country keeps
            // the existing error text, although the country field itself is still set to null.
            val countryErrorText = action.country?.let { "" } ?: state.countryErrorText

            // Each of the three labels is parsed from HTML and then has its URL spans replaced.
            // The residence label comes from the selected country and is built from an empty
            // string when the country is null.
            state.copy(
                country = action.country,
                countryErrorText = countryErrorText,
                confirmationDescriptionLabel = AppTextUtils.replaceUrlSpans(AppTextUtils.parseHtml(action.confirmationDescriptionLabel)),
                residenceRegistrationLabel = AppTextUtils.replaceUrlSpans(AppTextUtils.parseHtml(action.country?.residenceRegistrationText.orEmpty())),
                confirmationLicenseLabel = AppTextUtils.replaceUrlSpans(AppTextUtils.parseHtml(action.confirmationLicenseLabel))
            ) to null
        }

        is RegistrationAccountAction.UpdatePassword -> {
            // Condition texts stay as they are; the validation result comes from the action
            val resultPasswordConditionModel = with(state.passwordConditionUiModel) {
                // isValid is also taken from the action, so the model's overall validity follows
                // the latest check.
                copy(
                    first = first.copy(
                        isMet = action.passwordConditionUiModel.first.isMet,
                        icon = action.passwordConditionUiModel.first.icon,
                        textColor = action.passwordConditionUiModel.first.textColor
                    ),
                    second = second.copy(
                        isMet = action.passwordConditionUiModel.second.isMet,
                        icon = action.passwordConditionUiModel.second.icon,
                        textColor = action.passwordConditionUiModel.second.textColor
                    ),
                    third = third.copy(
                        isMet = action.passwordConditionUiModel.third.isMet,
                        icon = action.passwordConditionUiModel.third.icon,
                        textColor = action.passwordConditionUiModel.third.textColor
                    ),
                    fourth = fourth.copy(
                        isMet = action.passwordConditionUiModel.fourth.isMet,
                        icon = action.passwordConditionUiModel.fourth.icon,
                        textColor = action.passwordConditionUiModel.fourth.textColor
                    ),
                    fifth = fifth.copy(
                        isMet = action.passwordConditionUiModel.fifth.isMet,
                        icon = action.passwordConditionUiModel.fifth.icon,
                        textColor = action.passwordConditionUiModel.fifth.textColor
                    ),
                    isValid = action.passwordConditionUiModel.isValid
                )
            }
            // passwordText and passwordErrorText are overwritten as given, so an empty error text
            // from the action clears any earlier password error. This differs from the failure
            // branches, which keep the old text when the new one is empty.
            state.copy(
                passwordConditionUiModel = resultPasswordConditionModel,
                passwordText = action.passwordText,
                passwordErrorText = action.passwordErrorText
            ) to null
        }

        is RegistrationAccountAction.RegistrationSuccess -> {
            // On success the next screen is create-PIN, opened with the registration variant of
            // CreatePinType.
            val openNextScreen = RegistrationAccountNews.OpenNextScreen(
                navDirections = RegistrationAccountFragmentDirections.registrationAccountToCreatePin(
                    createPinType = CreatePinType.CREATE_PIN_FROM_REGISTRATION
                )
            )
            state.copy(
                isContinueClicked = false
            ) to openNextScreen
        }

        is RegistrationAccountAction.RegistrationSuccessWithError -> {
            // Each field error is merged the same way: a non-empty message from the action
            // replaces the current one, and an empty message keeps what the state already had. For
            // example, errorMessageEmail "" with a stored email error of "Taken" leaves "Taken" on
            // screen.
            val countryErrorText = when {
                action.errorMessageCountry.isNotEmpty() -> action.errorMessageCountry
                else -> state.countryErrorText
            }
            val emailErrorText = when {
                action.errorMessageEmail.isNotEmpty() -> action.errorMessageEmail
                else -> state.emailErrorText
            }
            val passwordErrorText = when {
                action.errorMessagePassword.isNotEmpty() -> action.errorMessagePassword
                else -> state.passwordErrorText
            }
            val partnerCodeErrorText = when {
                action.errorMessagePartnerCode.isNotEmpty() -> action.errorMessagePartnerCode
                else -> state.partnerCodeErrorText
            }

            state.copy(
                isContinueClicked = false,
                countryErrorText = countryErrorText,
                emailErrorText = emailErrorText,
                passwordErrorText = passwordErrorText,
                partnerCodeErrorText = partnerCodeErrorText
            ) to when {
                // Navigation to create-PIN, together with the general error message, happens only
                // when the country, email and password messages are all empty. A partner-code
                // error alone does not block it. In any other case no news is sent and only the
                // merged field errors are shown.
                action.errorMessageCountry.isEmpty() && action.errorMessageEmail.isEmpty() && action.errorMessagePassword.isEmpty() -> {
                    RegistrationAccountNews.OpenNextScreenAndError(
                        errorMessage = action.errorMessageGeneral,
                        navDirections = RegistrationAccountFragmentDirections.registrationAccountToCreatePin(
                            createPinType = CreatePinType.CREATE_PIN_FROM_REGISTRATION
                        )
                    )
                }

                else -> null
            }
        }

        is RegistrationAccountAction.RegistrationFailure -> {
            // Uses the same per-field merge as the branch above: non-empty messages replace the
            // stored ones and empty ones keep them.
            val countryErrorText = when {
                action.errorMessageCountry.isNotEmpty() -> action.errorMessageCountry
                else -> state.countryErrorText
            }
            val emailErrorText = when {
                action.errorMessageEmail.isNotEmpty() -> action.errorMessageEmail
                else -> state.emailErrorText
            }
            val passwordErrorText = when {
                action.errorMessagePassword.isNotEmpty() -> action.errorMessagePassword
                else -> state.passwordErrorText
            }
            val partnerCodeErrorText = when {
                action.errorMessagePartnerCode.isNotEmpty() -> action.errorMessagePartnerCode
                else -> state.partnerCodeErrorText
            }

            // Unlike the success-with-error branch, this one always sends ShowError with the
            // general message, whatever the field errors are.
            state.copy(
                isContinueClicked = false,
                countryErrorText = countryErrorText,
                emailErrorText = emailErrorText,
                passwordErrorText = passwordErrorText,
                partnerCodeErrorText = partnerCodeErrorText
            ) to RegistrationAccountNews.ShowError(errorMessage = action.errorMessageGeneral)
        }

        is RegistrationAccountAction.RegistrationInvalid -> {
            // The four error texts are taken from the action as they are, with no merge, so an
            // empty text here clears that field's previous error.
            val countryErrorText = action.countryErrorText
            val emailErrorText = action.emailErrorText
            val passwordErrorText = action.passwordErrorText
            val partnerCodeErrorText = action.partnerCodeErrorText
            // Merged the same way as in UpdatePassword: texts stay and isMet, icon, textColor and
            // isValid come from the action, so the condition list shows the result of this
            // validation pass.
            val resultPasswordConditionModel = with(state.passwordConditionUiModel) {
                copy(
                    first = first.copy(
                        isMet = action.passwordConditionUiModel.first.isMet,
                        icon = action.passwordConditionUiModel.first.icon,
                        textColor = action.passwordConditionUiModel.first.textColor
                    ),
                    second = second.copy(
                        isMet = action.passwordConditionUiModel.second.isMet,
                        icon = action.passwordConditionUiModel.second.icon,
                        textColor = action.passwordConditionUiModel.second.textColor
                    ),
                    third = third.copy(
                        isMet = action.passwordConditionUiModel.third.isMet,
                        icon = action.passwordConditionUiModel.third.icon,
                        textColor = action.passwordConditionUiModel.third.textColor
                    ),
                    fourth = fourth.copy(
                        isMet = action.passwordConditionUiModel.fourth.isMet,
                        icon = action.passwordConditionUiModel.fourth.icon,
                        textColor = action.passwordConditionUiModel.fourth.textColor
                    ),
                    fifth = fifth.copy(
                        isMet = action.passwordConditionUiModel.fifth.isMet,
                        icon = action.passwordConditionUiModel.fifth.icon,
                        textColor = action.passwordConditionUiModel.fifth.textColor
                    ),
                    isValid = action.passwordConditionUiModel.isValid
                )
            }

            state.copy(
                isContinueClicked = false,
                countryErrorText = countryErrorText,
                emailErrorText = emailErrorText,
                passwordErrorText = passwordErrorText,
                passwordConditionUiModel = resultPasswordConditionModel,
                partnerCodeErrorText = partnerCodeErrorText
            ) to null
        }

        is RegistrationAccountAction.UpdateConfirmationCheckBox -> {
            // The checked flag and both color resource ids are copied straight from the action;
            // the reducer does not derive the colors itself.
            state.copy(
                isConfirmationCheckBoxChecked = action.isCheckBoxChecked,
                confirmationCheckBoxLabelColorId = action.checkBoxLabelColorId,
                confirmationCheckBoxColorId = action.checkBoxColorId
            ) to null
        }

        is RegistrationAccountAction.ErrorNetworkConnection -> {
            // Ends the in-flight submit and shows an info message with the network-error icon. Its
            // text is looked up through labelHelper each time this action arrives.
            state.copy(
                isContinueClicked = false
            ) to labelHelper.getLabel("mobile.error.network")
                .let {
                    RegistrationAccountNews.ShowInfo(
                        icon = R.drawable.ic_network_error,
                        infoMessage = it
                    )
                }
        }

        else -> null to null
    }
}
