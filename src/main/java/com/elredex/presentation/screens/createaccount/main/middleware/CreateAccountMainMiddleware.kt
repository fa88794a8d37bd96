/*
 * Runs the create-account form as an MVI middleware. Each incoming action becomes at most one
 * follow-up action, and the form's state lives in the mutable fields of the class rather than in
 * the actions. On screen open it rebuilds the currency list from the arguments, applies any value
 * a child picker returned, and recomputes the whole form through getUiDataByCurrency. Picker
 * clicks turn the current state into selectable UI lists, and balance or phone edits trigger a
 * recompute. On submit it validates passwords and required fields, then creates a demo or real
 * account, or first requests a confirmation code for a welcome account.
 */
package com.elredex.presentation.screens.createaccount.main.middleware

import accountusecases.CreateDemoAccountUseCase
import accountusecases.CreateRealAccountUseCase
import account.GenerateCreateWelcomeAccountCodeUseCase
import analytics.AnalyticsUseCase
import android.content.Context
import android.os.Parcelable
import com.elredex.domain.model.account.AccountGroupModel
import com.elredex.domain.model.account.CreateAccountRecoveryModel
import com.elredex.domain.model.account.CreateDemoAccountModel
import com.elredex.domain.model.account.CreateRealAccountModel
import com.elredex.domain.model.account.LeverageWithThresholdModel
import com.elredex.domain.model.account.LeveragesByCurrencyModel
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainAction
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import app.extensions.isNetworkAvailable
import app.extensions.joinAllValues
import labels.LabelHelper
import com.apollographql.apollo3.api.Optional
import passwordcondition.PasswordConditionUiModel
import app.graphql.type.DictionaryPlatform
import app.text.AppTextUtils
import app.text.buildPasswordRequirements
import app.userdata.GetUserUseCase
import extensions.orFalse

/**
 * Form state persists in this instance between actions, so the selections made in child pickers
 * survive until the screen is opened again with their result.
 */
class CreateAccountMainMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val createNewRealAccountUseCase: CreateRealAccountUseCase,
    private val createNewDemoAccountUseCase: CreateDemoAccountUseCase,
    private val generateCreateWelcomeAccountCodeUseCase: GenerateCreateWelcomeAccountCodeUseCase,
    private val getUserDataUseCase: GetUserUseCase,
    private val sendAnalyticsEvent: AnalyticsUseCase
) : Middleware<CreateAccountMainAction>() {

    /**
     * Set on every OnScreenOpened. While it is null, every demo, welcome and platform check falls
     * to its non-demo, non-welcome, mt4 branch.
     */
    var mainArgs: CreateAccountMainArgument? = null

    /**
     * Currency entries from the screen arguments, sorted with the comparator and then reversed.
     * The first element is the currency chosen when none has been picked yet.
     */
    var listOfLeveragesByCurrencyFromPriority = listOf<LeveragesByCurrencyModel>()
    /**
     * Stays null until getUiDataByCurrency picks the first entry or the user picks a currency. It
     * keeps its value across screen openings.
     */
    var currentLeveragesByCurrency: LeveragesByCurrencyModel? = null
    /**
     * Either empty, "-1" for the prepended "nothing" entry, or the id of a fixed-rate account
     * group. An empty value is replaced by "-1" once a fixed-rate list exists.
     */
    var currentFixedRateId = ""
    /**
     * An empty value makes getUiDataByCurrency fall back to the default leverage. A currency
     * change clears it for that reason.
     */
    var currentLeverageValue = ""
    var currentBalanceValue = "200"
    /**
     * Once true, it stays true. Password checks then report errors, and later screen openings stop
     * reloading the phone number from the user profile.
     */
    var isButtonContinueClicked = false
    /**
     * One-shot flag that lets the next recompute keep a leverage differing from the default.
     * getUiDataByCurrency clears it every time it runs.
     */
    var needSetCustomLeverage = false
    var currentPhoneNumber = ""

    var listOfCurrentLeverages = listOf<LeverageWithThresholdModel>()
    /**
     * Rebuilt in place by every recompute. The "nothing" entry is put at index 0 whenever any
     * fixed rate exists.
     */
    var listOfCurrentFixedRate = mutableListOf<AccountGroupModel>()

    /**
     * Maps a user or lifecycle action to the next action for the screen. Actions not handled here
     * produce null.
     */
    override suspend fun effect(action: CreateAccountMainAction): CreateAccountMainAction? {
        return when (action) {
            is CreateAccountMainAction.OnScreenOpened -> {
                mainArgs = action.createAccountMainArgs

                // The list is rebuilt before the child result is applied, because a returned
                // currency is looked up in this list.
                listOfLeveragesByCurrencyFromPriority = action.createAccountMainArgs?.openAccountReferencesModel?.leveragesByCurrency?.sortedWith(CreateAccountMainMiddlewareClosure())?.asReversed() ?: listOf()

                // Without this guard, returning from a picker after a failed submit would
                // overwrite the typed phone with the profile phone.
                if (!isButtonContinueClicked) {
                    currentPhoneNumber = getPhoneNumber()
                }

                // Applies the picker result before the recompute, so the UI reflects the newly
                // chosen currency, leverage or fixed rate.
                updateDataUsingNavigationResult(action.childFragmentResult)

                return getUiDataByCurrency()
            }

            is CreateAccountMainAction.OnBackPressed -> {
                // A null argument or a null flag counts as false and leads to the plain ComeBack.
                if (mainArgs?.isNavigationFromSpa == true) {
                    CreateAccountMainAction.ComeBackToMainScreen
                } else {
                    CreateAccountMainAction.ComeBack
                }
            }

            is CreateAccountMainAction.OnCurrencyClicked -> {
                // The selected flag compares currency ids with the current selection, and missing
                // fields become empty strings or priority 0.
                val currencies = listOfLeveragesByCurrencyFromPriority.map { itemOfLevByCur ->
                    itemOfLevByCur.let {
                        CurrencyUiModel(
                            it.currency?.groupSetId ?: "",
                            it.currency?.id ?: "",
                            it.currency?.currency ?: "",
                            it.currency?.priority ?: 0,
                            it.currency?.groupId ?: "",
                            it.currency?.id == currentLeveragesByCurrency?.currency?.id
                        )
                    }
                }

                CreateAccountMainAction.OpenSelectCurrency(currencies)
            }


            is CreateAccountMainAction.OnLeverageClicked -> {
                // An entry is marked selected when its value matches the current leverage string.
                // An entry with a null value shows as an empty string.
                val listOfCurLev = listOfCurrentLeverages.map { itemOfLevByCur ->
                    itemOfLevByCur.let {
                        LeverageUiModel(
                            it.id ?: "",
                            it.value ?: "",
                            it.value == currentLeverageValue
                        )
                    }
                }

                CreateAccountMainAction.OpenSelectLeverage(listOfCurLev)
            }


            is CreateAccountMainAction.OnFixedRateClicked -> {
                // An empty current id is compared as "-1", so the "nothing" entry shows as
                // selected before any choice. Real groups show as "1USD:" plus label plus
                // currency, for example label 3.5 with EUR gives "1USD:3.5EUR".
                val listOfFixedRates = listOfCurrentFixedRate.map { itemAccountGroup ->
                    itemAccountGroup.let {
                        FixedRateUiModel(
                            it.id ?: "",
                            if (it.id == "-1") {
                                it.label.orEmpty()
                            } else {
                                "1USD:${it.label}${it.currency}"
                            },
                            it.id == currentFixedRateId.ifEmpty { "-1" }
                        )
                    }
                }

                CreateAccountMainAction.OpenSelectFixedRate(listOfFixedRates)
            }

            is CreateAccountMainAction.OnBalanceChanged -> {
                // An unchanged value produces no action, which avoids a recompute for each
                // identical edit.
                if (action.newBalanceValue == currentBalanceValue) return null
                currentBalanceValue = action.newBalanceValue

                // A balance change does not set needSetCustomLeverage, so a leverage picked
                // earlier is reset to the default when it differs from it.
                getUiDataByCurrency()
            }

            is CreateAccountMainAction.OnPhoneNumberChanged -> {
                if (action.newPhoneNumber == currentPhoneNumber) return null
                currentPhoneNumber = action.newPhoneNumber
                // Makes the recompute keep the user's current leverage instead of resetting it to
                // the default.
                needSetCustomLeverage = true

                getUiDataByCurrency()
            }

            is CreateAccountMainAction.OnTradingPasswordChanged -> {
                // Before the first submit, this only refreshes the requirement indicators and
                // never reports an error text.
                val newPasswordData = checkPasswordValidation(action.newTradingPassword)

                CreateAccountMainAction.UpdateTradingPassword(newPasswordData.first, newPasswordData.second)
            }

            is CreateAccountMainAction.OnInvestorPasswordChanged -> {
                val newInvestorPasswordData = checkPasswordValidation(action.newInvestorPassword)

                CreateAccountMainAction.UpdateInvestorPassword(newInvestorPasswordData.first, newInvestorPasswordData.second)
            }

            is CreateAccountMainAction.OnCreateClicked -> {
                // Must be set before the checks below, since checkPasswordValidation only reports
                // errors once this flag is true.
                isButtonContinueClicked = true

                var mainPasswordData: Pair<String, PasswordConditionUiModel> = Pair("", PasswordConditionUiModel())
                var investorPasswordData: Pair<String, PasswordConditionUiModel> = Pair("", PasswordConditionUiModel())

                // A password is validated only when auto-generation is explicitly false. A null
                // flag skips validation and leaves the empty, error-free pair.
                if (currentLeveragesByCurrency?.mainPasswordAutoGenerationEnabled?.not().orFalse()) {
                    mainPasswordData = checkPasswordValidation(action.mainPassword)
                }

                if (currentLeveragesByCurrency?.investorPasswordAutoGenerationEnabled?.not().orFalse()) {
                    investorPasswordData = checkPasswordValidation(action.investorPassword)
                }

                // The phone is required only for welcome accounts and the balance only for demo
                // accounts. The phone checked is the one carried by the action.
                val isPhoneNumberFilled = if (mainArgs?.isWelcomeAccount.orFalse()) action.phoneNumber.isNotEmpty() else true
                val isBalanceFilled = if (mainArgs?.accountType == "demo") currentBalanceValue.isNotEmpty() else true

                // An empty first element means no password error, because an error is reported as
                // a one-space string.
                return if (mainPasswordData.first.isEmpty() && investorPasswordData.first.isEmpty() && isPhoneNumberFilled && isBalanceFilled) {
                    if (mainArgs?.isWelcomeAccount.orFalse()) {
                        generateConfirmationCodeForCreateWelcomeAccount(action.phoneNumber, action.mainPassword, action.investorPassword)
                    } else {
                        createNewAccount(action.mainPassword, action.investorPassword)
                    }
                } else {
                    // A one-space, non-empty string flags the field as in error without supplying
                    // any message text.
                    val errorPhoneNumber = if (isPhoneNumberFilled) "" else " "
                    val errorBalanceValue = if (isBalanceFilled) "" else " "

                    CreateAccountMainAction.ScreenHasError(
                        mainPasswordData.first,
                        mainPasswordData.second,
                        investorPasswordData.first,
                        investorPasswordData.second,
                        errorPhoneNumber,
                        errorBalanceValue
                    )
                }
            }

            else -> null
        }
    }

    // ******************* Private functions  *******************
    private suspend fun getUiDataByCurrency(): CreateAccountMainAction {
        // Falls back to the first currency only when nothing is chosen and the list is not empty.
        // With an empty list, every derived value below becomes empty.
        if (currentLeveragesByCurrency == null && listOfLeveragesByCurrencyFromPriority.isNotEmpty()) {
            currentLeveragesByCurrency = listOfLeveragesByCurrencyFromPriority.first()
        }

        val leveragesByCurrency = currentLeveragesByCurrency

        // Demo accounts keep only leverages whose threshold is missing or at least the balance,
        // with an empty balance read as 0. For example, a balance of 200 keeps thresholds of 500
        // but drops 100.
        listOfCurrentLeverages = if (mainArgs?.accountType == "demo") {
            leveragesByCurrency?.leveragesWithThreshold?.filter {
                it.threshold == null || (it.threshold.toLong() >= currentBalanceValue.ifEmpty { "0" }.toDouble())
            }?.sortedWith(CreateAccountMainMiddlewareGetUiDataByCurrencyInlinedSortedByDescendingClosure()) ?: listOf()
        } else {
            leveragesByCurrency?.leveragesWithThreshold?.sortedWith(CreateAccountMainMiddlewareGetUiDataByCurrencyInlinedSortedByDescendingClosure2()) ?: listOf()
        }

        // The default is the entry right after "3000" in the sorted list, or "3000" itself when it
        // is last, or the first entry when "3000" is absent. For example, ["5000","3000","1000"]
        // yields "1000".
        val defaultLeverageValue = if (listOfCurrentLeverages.isNotEmpty()) {
            with(listOfCurrentLeverages) {
                val indexOf3000 = indexOfFirst { it.value == "3000" }
                when {
                    indexOf3000 == -1 -> first().value.orEmpty()
                    size > indexOf3000 + 1 -> get(indexOf3000 + 1).value.orEmpty()
                    else -> get(indexOf3000).value.orEmpty()
                }
            }
        } else {
            ""
        }

        // Keeps a differing leverage only when the one-shot flag is set. Otherwise it snaps to the
        // default, which also covers a leverage no longer offered after a balance filter.
        if (currentLeverageValue.isEmpty() || (currentLeverageValue != defaultLeverageValue && !needSetCustomLeverage)) {
            currentLeverageValue = defaultLeverageValue
        }
        needSetCustomLeverage = false

        var defaultFixedRate = ""

        listOfCurrentFixedRate.clear()
        // Clearing and refilling the same list matters because OnFixedRateClicked reads this list
        // later.
        listOfCurrentFixedRate.addAll(leveragesByCurrency?.accountGroups?.filter { it.isFixedRate }.orEmpty())
        listOfCurrentFixedRate.takeIf { it.isNotEmpty() }?.let {
            val fixedRateNothingItem = AccountGroupModel(
                "",
                "-1",
                labelHelper.getLabel("mobile.create_account.fixed_rate.nothing"),
                true
            )
            // The synthetic "nothing" entry is added only when real fixed-rate groups exist, so
            // needShowFixedRate stays false otherwise.
            it.add(0, fixedRateNothingItem)

            if (currentFixedRateId.isEmpty()) {
                currentFixedRateId = "-1"
            }

            // Requires currentFixedRateId to match an entry here, because first throws
            // NoSuchElementException when no entry matches.
            with(it.first { it.id == currentFixedRateId }) {
                defaultFixedRate = if (this.id == "-1") {
                    this.label.orEmpty()
                } else {
                    "1USD:${this.label}${this.currency}"
                }
            }
        }

        // Only the first bonus setting is used, both for the name and for the rules link.
        val bonusName = mainArgs?.openAccountReferencesModel?.bonusSettings?.takeIf { it.isNotEmpty() }
            ?.firstOrNull()?.name.orEmpty()
        val bonusLink = mainArgs?.openAccountReferencesModel?.bonusSettings?.takeIf { it.isNotEmpty() }
            ?.firstOrNull()?.bonusRulesLink.orEmpty()

        // The bonus name becomes a link only when both the name and the rules link are present
        val bonusText = if (bonusName.isNotEmpty() && bonusLink.isNotEmpty()) {
            "<a href='$bonusLink'>$bonusName</a>"
        } else {
            bonusName
        }

        // Leverage is shown as "1:" plus the value, so an empty leverage shows as "1:". The bonus
        // text with its optional link is substituted into the terms label, parsed as HTML, and
        // then has its URL spans replaced.
        return CreateAccountMainAction.UpdateUiByCurrency(
            needShowBonusField = mainArgs?.isWelcomeAccount.orFalse(),
            bonusValue = bonusName,
            isCurrencyActive = mainArgs?.isWelcomeAccount != true,
            currencyValue = leveragesByCurrency?.currency?.currency.orEmpty(),
            needShowFixedRate = listOfCurrentFixedRate.isNotEmpty(),
            fixedRateValue = defaultFixedRate,
            leverageValue = "1:$currentLeverageValue",
            needShowBalance = mainArgs?.accountType == "demo",
            balanceValue = currentBalanceValue,
            needShowPhone = mainArgs?.isWelcomeAccount.orFalse(),
            phoneNumber = currentPhoneNumber,
            needShowTradingPassword = !leveragesByCurrency?.mainPasswordAutoGenerationEnabled.orFalse(),
            needShowInvestorPassword = leveragesByCurrency?.investorPasswordAutoGenerationEnabled?.not().orFalse(),
            confirmationText = AppTextUtils.replaceUrlSpans(
                AppTextUtils.parseHtml(labelHelper.getLabel("mobile.create_account.terms_of_agreement").format(bonusText))
            ),
            needShowConfirmationInfo = mainArgs?.isWelcomeAccount.orFalse()
        )
    }

    /**
     * A null description is sent as an empty message.
     */
    internal suspend fun sendFailCreateAccountEvent(errorDescription: String?) {
        sendAnalyticsEvent.track(
            AnalyticsEvent.FailureCreateAccount(
                message = errorDescription.orEmpty()
            )
        )
    }

    /**
     * Returns a network error without calling either use case when there is no connection.
     */
    private suspend fun createNewAccount(
        mainPassword: String,
        investorPassword: String
    ): CreateAccountMainAction {
        if (!context.isNetworkAvailable()) return CreateAccountMainAction.ErrorNetworkConnection

        // Any platform other than "mt5", including null, is sent as mt4.
        val platformValue = if (mainArgs?.platform == "mt5") DictionaryPlatform.mt5 else DictionaryPlatform.mt4
        // Both the empty id and the "-1" nothing entry mean no fixed rate, so the account group is
        // left absent.
        val fixedRateIdValue =
            if (currentFixedRateId.isNotEmpty() && currentFixedRateId != "-1") Optional.Present(
                currentFixedRateId
            ) else Optional.Absent
        val mainPasswordValue =
            if (mainPassword.isNotEmpty()) Optional.Present(mainPassword) else Optional.Absent
        val investorPasswordValue =
            if (investorPassword.isNotEmpty()) Optional.Present(investorPassword) else Optional.Absent

        return try {
            // The demo request sends the raw main password and the balance as a number. The real
            // request sends empty passwords as absent, so they are left out of the request.
            val result = if (mainArgs?.accountType == "demo") {
                val createDemoAccountModel = CreateDemoAccountModel(
                    platform = platformValue,
                    groupId = currentLeveragesByCurrency?.currency?.groupId ?: "",
                    leverage = currentLeverageValue,
                    mainPassword = mainPassword,
                    balance = currentBalanceValue.toDouble()
                )

                createNewDemoAccountUseCase.createDemoAccount(createDemoAccountModel)
            } else {
                val createRealAccountModel = CreateRealAccountModel(
                    platform = platformValue,
                    groupId = currentLeveragesByCurrency?.currency?.groupId ?: "",
                    accountGroupId = fixedRateIdValue,
                    leverage = currentLeverageValue,
                    mainPassword = mainPasswordValue,
                    investorPassword = investorPasswordValue,
                )

                createNewRealAccountUseCase.createRealAccount(createRealAccountModel)
            }

            // Success sends an analytics event with the platform in upper case and returns the
            // account details for navigation. The success action keeps the platform in its
            // original case.
            when (result) {
                is Result.Success -> {
                    val platform = mainArgs?.platform.orEmpty()
                    val accountType = mainArgs?.accountType.orEmpty()
                    val isWelcomeAccount = mainArgs?.isWelcomeAccount.orFalse()

                    sendAnalyticsEvent.track(
                        AnalyticsEvent.SuccessCreateAccount(
                            AccountAnalyticsModel(
                                platform = platform.uppercase(),
                                accountId = result.value.accountId,
                                serverName = result.value.serverName,
                                isWelcome = isWelcomeAccount
                            )
                        )
                    )

                    CreateAccountMainAction.CreateNewAccountSuccess(
                        platform = platform,
                        accountType = accountType,
                        isWelcomeAccount = isWelcomeAccount,
                        accountNumber = result.value.accountNumber,
                        serverName = result.value.serverName,
                        isWallet = result.value.isWallet,
                        accountId = result.value.accountId
                    )
                }

                is Result.Failure -> {
                    // Combines all error values, and falls back to the default error label when
                    // the combination is empty.
                    val combinedErrors = result.errors.joinAllValues()
                    val errorMessage =
                        combinedErrors.ifEmpty { labelHelper.getLabel("mobile.error.default") }
                    sendFailCreateAccountEvent(errorDescription = errorMessage)

                    CreateAccountMainAction.CreateNewAccountFailure(errorMessage)
                }
            }

        } catch (e: Exception) {
            sendFailCreateAccountEvent(errorDescription = e.localizedMessage)

            CreateAccountMainAction.CreateNewAccountFailure(labelHelper.getLabel("mobile.error.default"))
        }
    }

    /**
     * For welcome accounts, asks for a code sent to the phone and packs the chosen form values
     * into the arguments for the confirmation screen.
     */
    private suspend fun generateConfirmationCodeForCreateWelcomeAccount(
        phoneNumber: String,
        mainPassword: String,
        investorPassword: String
    ): CreateAccountMainAction {
        if (!context.isNetworkAvailable()) return CreateAccountMainAction.ErrorNetworkConnection

        // The "-1" nothing entry is passed on as an empty fixed-rate id.
        val fixedRateId = if (currentFixedRateId == "-1") "" else currentFixedRateId
        val bonusId = mainArgs?.openAccountReferencesModel?.bonusSettings?.takeIf { it.isNotEmpty() }
            ?.let { it.firstOrNull()?.id }.orEmpty()

        return try {
            val result =
                generateCreateWelcomeAccountCodeUseCase.generateCode(phoneNumber = phoneNumber)

            when (result) {
                is Result.Success -> {
                    val title = labelHelper.getLabel("mobile.create_account.title_welcome")
                    val argument = ConfirmCodeArguments(
                        parentToolbarTitle = title,
                        resendCodeSeconds = result.value.secondsToExpire ?: 30,
                        createAccountRecoveryModel = CreateAccountRecoveryModel(
                            phoneFull = phoneNumber,
                            accessCode = "",
                            groupId = currentLeveragesByCurrency?.currency?.groupId ?: "",
                            leverage = currentLeverageValue,
                            fixedRateId = fixedRateId,
                            mainPassword = mainPassword,
                            investorPassword = investorPassword,
                            platform = mainArgs?.platform.orEmpty(),
                            bonusId = bonusId,
                            accountType = mainArgs?.accountType.orEmpty(),
                            isWelcomeAccount = mainArgs?.isWelcomeAccount.orFalse()
                        )
                    )

                    CreateAccountMainAction.GenerateCodeSuccess(argument)
                }

                is Result.Failure -> {
                    val combinedErrors = result.errors.joinAllValues()
                    CreateAccountMainAction.GenerateCodeFailure(combinedErrors.ifEmpty {
                        labelHelper.getLabel(
                            "mobile.error.default"
                        )
                    })
                }
            }

        } catch (e: Exception) {
            CreateAccountMainAction.CreateNewAccountFailure(labelHelper.getLabel("mobile.error.default"))
        }
    }

    /**
     * A failed profile lookup yields an empty phone rather than an error.
     */
    private suspend fun getPhoneNumber(): String {
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                result.value.phone
            }

            is Result.Failure -> ""
        }
    }

    /**
     * Handles only the three picker result types. Any other value, including null, changes
     * nothing.
     */
    private fun updateDataUsingNavigationResult(childFragmentResult: Parcelable?) {
        when (childFragmentResult) {
            is CurrencyUiModel -> {
                val chosenCurrency =
                    listOfLeveragesByCurrencyFromPriority.first { it.currency?.id == childFragmentResult.id }

                currentLeveragesByCurrency = chosenCurrency
                // Clearing the leverage makes the next recompute choose the default for the new
                // currency, and the fixed rate returns to the nothing entry.
                currentLeverageValue = ""
                currentFixedRateId = "-1"
            }
            is LeverageUiModel -> {
                // Set so that the recompute which follows keeps the picked value instead of
                // restoring the default.
                needSetCustomLeverage = true
                currentLeverageValue = childFragmentResult.leverageValue
            }
            is FixedRateUiModel -> {
                currentFixedRateId = childFragmentResult.fixedRateId
            }
        }
    }

    /**
     * Returns the error text paired with the requirement states. The text is a single space only
     * when the password fails the requirements after a submit attempt, and empty otherwise.
     */
    private fun checkPasswordValidation(passwordValue: String): Pair<String, PasswordConditionUiModel> {
        val passRequirements = buildPasswordRequirements(passwordValue, isButtonContinueClicked)
        val errorText = if (isButtonContinueClicked && !passRequirements.isValid) " " else ""
        return Pair(
            errorText,
            passRequirements
        )
    }
}
