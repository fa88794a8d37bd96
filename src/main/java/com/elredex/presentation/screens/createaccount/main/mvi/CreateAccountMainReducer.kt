package com.elredex.presentation.screens.createaccount.main.mvi

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyArgument
import com.elredex.presentation.screens.createaccount.final_.ui.model.CreateAccountFinalArgument
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateArgument
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageArgument
import com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainFragmentDirections
import com.justmarkets.R
import labels.LabelHelper
import passwordcondition.PasswordConditionUiModel

// Labels on opening, the fields the middleware works out, the password rules and errors, and where each answer leads.
class CreateAccountMainReducer(private val labelHelper: LabelHelper) :
    Reducer<CreateAccountMainState, CreateAccountMainAction, CreateAccountMainNews> {

    override suspend fun reduce(
        state: CreateAccountMainState,
        action: CreateAccountMainAction
    ): Pair<CreateAccountMainState?, CreateAccountMainNews?> = when (action) {
        is CreateAccountMainAction.OnScreenOpened -> Pair(
            state.copy(
                toolbarTitle = labelHelper.getLabel("mobile.create_account.toolbar_title"),
                headerTitle = labelHelper.getLabel("mobile.create_account.header_title"),
                bonusTitle = labelHelper.getLabel("mobile.create_account.bonus_title"),
                currencyTitle = labelHelper.getLabel("mobile.create_account.currency_title"),
                currencyDescription = labelHelper.getLabel("mobile.create_account.currency_description"),
                fixedRateTitle = labelHelper.getLabel("mobile.create_account.fixed_rate_title"),
                fixedRateDescription = labelHelper.getLabel("mobile.create_account.fixed_rate_description"),
                leverageTitle = labelHelper.getLabel("mobile.create_account.leverage_title"),
                leverageDescription = labelHelper.getLabel("mobile.create_account.leverage_description"),
                balanceTitle = labelHelper.getLabel("mobile.create_account.balance_title"),
                balanceDescription = labelHelper.getLabel("mobile.create_account.balance_description"),
                phoneTitle = labelHelper.getLabel("mobile.create_account.phone_title"),
                tradingPasswordTitle = labelHelper.getLabel("mobile.create_account.trading_password_title"),
                tradingPasswordHint = labelHelper.getLabel("mobile.create_account.trading_password_hint"),
                tradingPasswordConditionUiModel = withConditionTexts(state.tradingPasswordConditionUiModel),
                investorPasswordTitle = labelHelper.getLabel("mobile.create_account.investor_password_title"),
                investorPasswordHint = labelHelper.getLabel("mobile.create_account.investor_password_hint"),
                investorPasswordConditionUiModel = withConditionTexts(state.investorPasswordConditionUiModel),
                buttonText = labelHelper.getLabel("mobile.create_account.button_create"),
            ), null
        )

        is CreateAccountMainAction.UpdateUiByCurrency -> Pair(
            state.copy(
                needShowBonusField = action.needShowBonusField,
                bonusValue = action.bonusValue,
                isCurrencyActive = action.isCurrencyActive,
                currencyValue = action.currencyValue,
                needShowFixedRate = action.needShowFixedRate,
                fixedRateValue = action.fixedRateValue,
                leverageValue = action.leverageValue,
                needShowBalance = action.needShowBalance,
                balanceValue = action.balanceValue,
                needShowPhone = action.needShowPhone,
                phoneNumber = action.phoneNumber,
                needShowTradingPassword = action.needShowTradingPassword,
                needShowInvestorPassword = action.needShowInvestorPassword,
                confirmationText = action.confirmationText,
                needShowConfirmationInfo = action.needShowConfirmationInfo,
            ), null
        )

        is CreateAccountMainAction.OpenSelectCurrency -> Pair(
            null, CreateAccountMainNews.OpenNextScreenAndHidePasswords(
                CreateAccountMainFragmentDirections.createAccountToSelectCurrency(CurrencyArgument(action.listOfCurrencies))
            )
        )

        is CreateAccountMainAction.OpenSelectLeverage -> Pair(
            null, CreateAccountMainNews.OpenNextScreenAndHidePasswords(
                CreateAccountMainFragmentDirections.createAccountToSelectLeverage(LeverageArgument(action.listOfLeverages))
            )
        )

        is CreateAccountMainAction.OpenSelectFixedRate -> Pair(
            null, CreateAccountMainNews.OpenNextScreenAndHidePasswords(
                CreateAccountMainFragmentDirections.createAccountToSelectFixedRate(FixedRateArgument(action.listOfFixedRate))
            )
        )

        is CreateAccountMainAction.UpdateTradingPassword -> Pair(
            state.copy(
                tradingPasswordErrorText = action.passwordErrorText,
                tradingPasswordConditionUiModel = withTextsOf(action.passwordConditionUiModel, state.tradingPasswordConditionUiModel),
            ), null
        )

        is CreateAccountMainAction.UpdateInvestorPassword -> Pair(
            state.copy(
                investorPasswordErrorText = action.passwordErrorText,
                investorPasswordConditionUiModel = withTextsOf(action.passwordConditionUiModel, state.investorPasswordConditionUiModel),
            ), null
        )

        is CreateAccountMainAction.OnCreateClicked -> Pair(state.copy(isLoading = true), CreateAccountMainNews.HideKeyboard)

        is CreateAccountMainAction.ScreenHasError -> Pair(
            state.copy(
                isLoading = false,
                tradingPasswordErrorText = action.mainPasswordError,
                tradingPasswordConditionUiModel = withTextsOf(action.mainPasswordConditionUiModel, state.tradingPasswordConditionUiModel),
                investorPasswordErrorText = action.investorPasswordError,
                investorPasswordConditionUiModel = withTextsOf(action.investorPasswordConditionUiModel, state.investorPasswordConditionUiModel),
                phoneNumberErrorText = action.phoneNumberError,
                balanceErrorText = action.balanceError,
            ), null
        )

        is CreateAccountMainAction.CreateNewAccountSuccess -> Pair(
            state.copy(isLoading = false),
            CreateAccountMainNews.OpenNextScreenAndHidePasswords(
                toCreateAccountFinal(
                    CreateAccountFinalArgument(
                        action.platform, action.accountType, action.isWelcomeAccount, action.accountNumber,
                        action.serverName, action.isWallet, action.accountId
                    )
                )
            )
        )

        is CreateAccountMainAction.GenerateCodeSuccess -> Pair(
            state.copy(isLoading = false),
            CreateAccountMainNews.OpenNextScreenAndHidePasswords(
                CreateAccountMainFragmentDirections.createAccountMainToConfirmationCode(action.confirmCodeArguments)
            )
        )

        is CreateAccountMainAction.CreateNewAccountFailure ->
            Pair(state.copy(isLoading = false), CreateAccountMainNews.ShowError(action.errorMessage))

        is CreateAccountMainAction.GenerateCodeFailure ->
            Pair(state.copy(isLoading = false), CreateAccountMainNews.ShowError(action.errorMessage))

        is CreateAccountMainAction.ErrorNetworkConnection -> Pair(
            state.copy(isLoading = false),
            CreateAccountMainNews.ShowInfo(R.drawable.ic_network_error, labelHelper.getLabel("mobile.error.network"))
        )

        is CreateAccountMainAction.ComeBack -> Pair(null, CreateAccountMainNews.ComeBack)

        is CreateAccountMainAction.ComeBackToMainScreen -> Pair(
            null, CreateAccountMainNews.OpenNextScreenAndHidePasswords(CreateAccountMainFragmentDirections.createAccountToMainPage())
        )

        else -> Pair(null, null)
    }

    private fun withConditionTexts(model: PasswordConditionUiModel) = model.copy(
        first = model.first.copy(text = labelHelper.getLabel("mobile.password_validation.password_condition_first")),
        second = model.second.copy(text = labelHelper.getLabel("mobile.password_validation.password_condition_second")),
        third = model.third.copy(text = labelHelper.getLabel("mobile.password_validation.password_condition_third")),
        fourth = model.fourth.copy(text = labelHelper.getLabel("mobile.password_validation.password_condition_fourth")),
        fifth = model.fifth.copy(text = labelHelper.getLabel("mobile.password_validation.password_condition_fifth")),
    )

    // The new check results under the condition texts the screen already shows.
    private fun withTextsOf(checked: PasswordConditionUiModel, shown: PasswordConditionUiModel) = checked.copy(
        first = checked.first.copy(text = shown.first.text),
        second = checked.second.copy(text = shown.second.text),
        third = checked.third.copy(text = shown.third.text),
        fourth = checked.fourth.copy(text = shown.fourth.text),
        fifth = checked.fifth.copy(text = shown.fifth.text),
    )

    // The final screen takes the new account as its argument, which the action's directions do not carry.
    private fun toCreateAccountFinal(argument: CreateAccountFinalArgument) = object : NavDirections {
        override val actionId = R.id.createAccountMainToCreateAccountFinal
        override val arguments = bundleOf("createAccountFinalArguments" to argument)
    }
}
