/*
 * Holds everything the registration screen shows as one immutable State value: each field's title,
 * hint, entered text and error text, plus the confirmation checkbox, its labels and colours, and
 * the loading and error flags. Updates go through data-class copy, so unchanged fields keep their
 * values.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.mvi

import android.text.Spanned
import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.mvi.State
import com.justmarkets.R
import passwordcondition.PasswordConditionUiModel

/**
 * Defaults describe the first screen: empty texts, no country, email enabled, partner code hidden,
 * checkbox checked, no loading or errors. The Spanned labels stay null until set, and the colour
 * fields hold resource ids.
 */
data class RegistrationAccountState(
    val toolbarTitle: String = "",
    val countryTitle: String = "",
    val countryHint: String = "",
    val country: CountryModel? = null,
    val countryErrorText: String = "",
    val isEmailEnabled: Boolean = true,
    val emailTitle: String = "",
    val emailHint: String = "",
    val emailText: String = "",
    val emailErrorText: String = "",
    val passwordTitle: String = "",
    val passwordHint: String = "",
    val passwordText: String = "",
    val passwordErrorText: String = "",
    val passwordConditionUiModel: PasswordConditionUiModel = PasswordConditionUiModel(),
    val partnerCodeTitle: String = "",
    val partnerCodeHint: String = "",
    val partnerCodeText: String = "",
    val partnerCodeErrorText: String = "",
    val isPartnerCodeVisible: Boolean = false,
    val isConfirmationCheckBoxChecked: Boolean = true,
    val confirmationCheckBoxLabel: String = "",
    val confirmationCheckBoxLabelColorId: Int = R.color.grey_700,
    val confirmationCheckBoxColorId: Int = R.color.blue_400,
    val confirmationDescriptionLabel: Spanned? = null,
    val residenceRegistrationLabel: Spanned? = null,
    val confirmationLicenseLabel: Spanned? = null,
    val buttonContinueLabel: String = "",
    val isLoading: Boolean = false,
    val isCountryError: Boolean = false,
    val isContinueClicked: Boolean = false
) : State
