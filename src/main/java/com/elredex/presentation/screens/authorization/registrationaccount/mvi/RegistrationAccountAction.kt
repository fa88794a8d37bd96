package com.elredex.presentation.screens.authorization.registrationaccount.mvi

import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.authorization.registrationaccount.ui.model.RegistrationAccountArguments
import passwordcondition.PasswordConditionUiModel

// The middleware builds the results under its names; the reducer reads them under the second names.
sealed class RegistrationAccountAction : Action {
    data class OnScreenOpened(
        val arguments: RegistrationAccountArguments,
        val country: CountryModel?
    ) : RegistrationAccountAction() {
        val countryFromResult get() = country
    }
    object OnCountryClicked : RegistrationAccountAction()
    data class OnEmailChanged(val newEmail: String) : RegistrationAccountAction()
    data class OnPasswordChanged(val newPassword: String) : RegistrationAccountAction()
    data class OnPartnerCodeChanged(val newPartnerCode: String) : RegistrationAccountAction()
    object OnPartnerCodeArrowClicked : RegistrationAccountAction()
    data class OnConfirmationCheckBoxClicked(val isChecked: Boolean) : RegistrationAccountAction()
    data class OnContinueClicked(
        val countryText: String,
        val emailText: String,
        val passwordText: String,
        val partnerCodeText: String,
        val isPartnerCodeVisible: Boolean,
        val isConfirmationCheckBoxChecked: Boolean
    ) : RegistrationAccountAction()
    object OnBackPressed : RegistrationAccountAction()

    data class UpdateScreenData(
        val country: CountryModel?,
        val confirmationDescriptionLabel: String,
        val confirmationLicenseLabel: String
    ) : RegistrationAccountAction()
    data class UpdatePassword(
        val passwordText: String,
        val passwordErrorText: String,
        val passwordConditionUiModel: PasswordConditionUiModel
    ) : RegistrationAccountAction()
    data class UpdateConfirmationCheckBox(
        val isCheckBoxChecked: Boolean,
        val checkBoxLabelColorId: Int,
        val checkBoxColorId: Int
    ) : RegistrationAccountAction()

    object RegistrationSuccess : RegistrationAccountAction()
    data class RegistrationSuccessWithError(
        val errorCountry: String,
        val errorEmail: String,
        val errorPassword: String,
        val errorPartnerCode: String,
        val errorOther: String
    ) : RegistrationAccountAction() {
        val errorMessageCountry get() = errorCountry
        val errorMessageEmail get() = errorEmail
        val errorMessagePassword get() = errorPassword
        val errorMessagePartnerCode get() = errorPartnerCode
        val errorMessageGeneral get() = errorOther
    }
    data class RegistrationFailure(
        val errorCountry: String,
        val errorEmail: String,
        val errorPassword: String,
        val errorPartnerCode: String,
        val errorOther: String
    ) : RegistrationAccountAction() {
        val errorMessageCountry get() = errorCountry
        val errorMessageEmail get() = errorEmail
        val errorMessagePassword get() = errorPassword
        val errorMessagePartnerCode get() = errorPartnerCode
        val errorMessageGeneral get() = errorOther
    }
    // errorOther carries the partner code's error
    data class RegistrationInvalid(
        val errorCountry: String,
        val errorEmail: String,
        val errorPassword: String,
        val errorOther: String,
        val passwordRequirements: PasswordConditionUiModel
    ) : RegistrationAccountAction() {
        val countryErrorText get() = errorCountry
        val emailErrorText get() = errorEmail
        val passwordErrorText get() = errorPassword
        val partnerCodeErrorText get() = errorOther
        val passwordConditionUiModel get() = passwordRequirements
    }
    object ErrorNetworkConnection : RegistrationAccountAction()
}
