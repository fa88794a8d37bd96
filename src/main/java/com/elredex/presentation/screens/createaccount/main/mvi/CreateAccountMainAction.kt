/*
 * Defines every event the create-account screen's MVI flow can carry, as one sealed hierarchy
 * implementing Action. The first group reports user input: screen opening, back press, selector
 * clicks, edits of balance, phone and both passwords, and the create request. The rest carry
 * computed results: a full form refresh, selector lists to show, password validation, create and
 * code-generation outcomes, field errors, and navigation. Because the class is sealed, a when over
 * it can be exhaustive, so adding a subclass makes every such when that is used as an expression
 * handle it.
 */
package com.elredex.presentation.screens.createaccount.main.mvi

import android.os.Parcelable
import android.text.Spanned
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import passwordcondition.PasswordConditionUiModel

sealed class CreateAccountMainAction : Action {
    /**
     * childFragmentResult is nullable; it holds a Parcelable from a child screen, or null when
     * there is none.
     */
    data class OnScreenOpened(val createAccountMainArgs: CreateAccountMainArgument, val childFragmentResult: Parcelable?) :
        CreateAccountMainAction()

    /**
     * Events with no data are objects, so each is one shared instance and equality checks need no
     * fields.
     */
    object OnBackPressed : CreateAccountMainAction()
    object OnCurrencyClicked : CreateAccountMainAction()
    object OnLeverageClicked : CreateAccountMainAction()
    object OnFixedRateClicked : CreateAccountMainAction()
    data class OnBalanceChanged(val newBalanceValue: String) : CreateAccountMainAction()
    data class OnPhoneNumberChanged(val newPhoneNumber: String) : CreateAccountMainAction()
    data class OnTradingPasswordChanged(val newTradingPassword: String) : CreateAccountMainAction()
    data class OnInvestorPasswordChanged(val newInvestorPassword: String) : CreateAccountMainAction()
    /**
     * All three fields default to empty strings, so OnCreateClicked() with no arguments carries an
     * empty password, investor password and phone.
     */
    data class OnCreateClicked(val mainPassword: String = "", val investorPassword: String = "", val phoneNumber: String = "") : CreateAccountMainAction()

    /**
     * Describes the whole form at once: each needShow flag travels with its value, and bonusValue,
     * fixedRateValue, balanceValue and phoneNumber default to empty strings so hidden fields can
     * be left out; confirmationText defaults to null.
     */
    data class UpdateUiByCurrency(
        val needShowBonusField: Boolean,
        val bonusValue: String = "",
        val isCurrencyActive: Boolean,
        val currencyValue: String,
        val needShowFixedRate: Boolean,
        val fixedRateValue: String = "",
        val leverageValue: String,
        val needShowBalance: Boolean,
        val balanceValue: String = "",
        val needShowPhone: Boolean,
        val phoneNumber: String = "",
        val needShowTradingPassword: Boolean,
        val needShowInvestorPassword: Boolean,
        val confirmationText: Spanned? = null,
        val needShowConfirmationInfo: Boolean
    ) : CreateAccountMainAction()
    data class OpenSelectCurrency(
        val listOfCurrencies: List<CurrencyUiModel>
    ) : CreateAccountMainAction()

    data class OpenSelectLeverage(
        val listOfLeverages: List<LeverageUiModel>
    ) : CreateAccountMainAction()

    data class OpenSelectFixedRate(
        val listOfFixedRate: List<FixedRateUiModel>
    ) : CreateAccountMainAction()

    /**
     * Carries the error text together with the condition model for the trading password field, so
     * both update from one action.
     */
    data class UpdateTradingPassword(
        val passwordErrorText: String,
        val passwordConditionUiModel: PasswordConditionUiModel
    ) : CreateAccountMainAction()

    data class UpdateInvestorPassword(
        val passwordErrorText: String,
        val passwordConditionUiModel: PasswordConditionUiModel
    ) : CreateAccountMainAction()

    data class CreateNewAccountSuccess(
        val platform: String,
        val accountType: String,
        val isWelcomeAccount: Boolean,
        val accountNumber: String,
        val serverName: String,
        val isWallet: Boolean,
        val accountId: String
        ): CreateAccountMainAction()

    data class CreateNewAccountFailure(
        val errorMessage: String
    ): CreateAccountMainAction()

    data class GenerateCodeSuccess(
        val confirmCodeArguments: ConfirmCodeArguments
    ): CreateAccountMainAction()

    data class GenerateCodeFailure(
        val errorMessage: String
    ): CreateAccountMainAction()

    /**
     * Carries one error text per validated field plus condition models for both passwords, so all
     * field errors arrive in a single action rather than one per field.
     */
    data class ScreenHasError(
        val mainPasswordError: String,
        val mainPasswordConditionUiModel: PasswordConditionUiModel,
        val investorPasswordError: String,
        val investorPasswordConditionUiModel: PasswordConditionUiModel,
        val phoneNumberError: String,
        val balanceError: String
    ): CreateAccountMainAction()

    object ErrorNetworkConnection: CreateAccountMainAction()
    object ComeBack : CreateAccountMainAction()
    object ComeBackToMainScreen : CreateAccountMainAction()
}
