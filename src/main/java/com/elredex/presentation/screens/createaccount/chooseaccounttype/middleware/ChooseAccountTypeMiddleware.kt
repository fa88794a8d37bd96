/*
 * Turns create-account screen actions into follow-up actions. Opening the screen logs an analytics
 * event and loads account types, clicking an account type loads its account references, and
 * switching the platform picks which list is selected. Every load first checks connectivity
 * through the context and returns a network-error action when offline. Account types are filtered
 * by live or demo server availability, split by the "mt5" and "mt4" platform strings and mapped to
 * UI models with localized labels. Reference loading first asks the user use case whether a
 * verification stub must be shown, and that check can change the shared spaLocaleScenario field
 * that the stub action then carries.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.middleware

import android.content.Context
import analytics.AnalyticsUseCase
import app.extensions.NetworkUtils
import extensions.isVerified
import app.extensions.joinAllValues
import app.userdata.GetUserUseCase
import com.elredex.domain.model.account.AccountReferenceModel
import com.elredex.domain.model.account.AccountsType
import com.elredex.domain.model.account.AccountsTypesModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.VerificationFlowType
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeAction
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeUiModel
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import accounts.GetAccountReferencesUseCase
import accounts.GetAllAccountsTypesUseCase
import datetime.DateTimeHelper
import labels.LabelHelper

/**
 * Holds no per-request state except spaLocaleScenario, so results depend only on the action, the
 * use cases and that field.
 */
class ChooseAccountTypeMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getAllAccountsTypesUseCase: GetAllAccountsTypesUseCase,
    private val getAccountReferencesUseCase: GetAccountReferencesUseCase,
    private val getUserDataUseCase: GetUserUseCase,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val dateTimeHelper: DateTimeHelper
) : Middleware<ChooseAccountTypeAction>() {

    /**
     * Public and mutable; it starts as General and is switched to MainPage during a
     * mandatory-verification check, and nothing in this class sets it back.
     */
    var spaLocaleScenario: SpaLocaleScenario = SpaLocaleScenario.General

    /**
     * Actions other than the three handled kinds produce null, meaning no follow-up action.
     */
    override suspend fun effect(action: ChooseAccountTypeAction): ChooseAccountTypeAction? {
        when (action) {
            is ChooseAccountTypeAction.OnScreenOpened -> {
                // Only CHOOSE_ACCOUNT_TYPE_FROM_DEMO is tagged "demo"; every other type, including
                // NOTING, is tagged "real".
                val event = AnalyticsEvent.OpenCreateAccountScreen(
                    if (action.chooseAccountType == ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_DEMO) "demo" else "real"
                )
                // Tracking happens before the connectivity check, so the event is sent even when
                // the load then ends in a network error.
                sendAnalyticsEvent.track(event)
                return getDataFromUseCases(action.chooseAccountType)
            }

            is ChooseAccountTypeAction.OnAccountTypeClicked -> {
                // The type argument stays at its NOTING default here, which routes the call to the
                // account-references branch rather than reloading account types.
                return getDataFromUseCases(
                    groupSetId = action.groupSetId,
                    platform = action.platform,
                    accountType = action.accountType,
                    welcomeAccount = action.isWelcomeAccount
                )
            }

            is ChooseAccountTypeAction.OnAccountTypePlatformChanged -> {
                // Position 0 selects the mt5 list and any other position selects mt4, so position
                // 1 or 5 both give OnMt4AccountsTypesSelected.
                return if (action.position == 0)
                    ChooseAccountTypeAction.OnMt5AccountsTypesSelected
                else ChooseAccountTypeAction.OnMt4AccountsTypesSelected
            }

            else -> return null
        }
    }

    /**
     * Routing depends only on type: any value other than NOTING loads account types, and NOTING
     * loads references with the given group set, platform and account type.
     */
    private suspend fun getDataFromUseCases(
        type: ChooseAccountType = ChooseAccountType.NOTING,
        groupSetId: String = "",
        platform: String = "",
        accountType: String = "",
        welcomeAccount: Boolean = false
    ): ChooseAccountTypeAction =
        if (NetworkUtils.isConnected(context))
            /**
             * A screen opened with NOTING as its type would also take the references branch, with
             * empty strings and welcomeAccount false.
             */
            if (type != ChooseAccountType.NOTING) getAllAccountsTypes(type)
            else getAccountReferences(groupSetId, platform, accountType, welcomeAccount)
        else ChooseAccountTypeAction.ErrorNetworkConnection

    private suspend fun getAllAccountsTypes(type: ChooseAccountType): ChooseAccountTypeAction {
        try {
            val result = getAllAccountsTypesUseCase.getAllAccountsTypes()
            // Success and Failure are the only branches, so every result maps to an action without
            // a fallback.
            return when (result) {
                is Result.Success -> {
                    // Both branches build the same lists; the only difference is whether the
                    // success-with-error variant carries the joined server messages.
                    if (result.errors.isNullOrEmpty()) getAccountsTypesSuccessWithError(
                        type = type, model = result.value
                    )
                    else getAccountsTypesSuccessWithError(
                        errorMessage = result.errors.joinAllValues(), type = type, model = result.value
                    )
                }

                is Result.Failure -> {
                    ChooseAccountTypeAction.GetAccountsTypesFailure(result.errors.joinAllValues())
                }
            }
        } catch (exception: Exception) {
            // Any exception from the use case or from list building becomes a failure action with
            // the default error label instead of escaping effect.
            return ChooseAccountTypeAction.GetAccountsTypesFailure(labelHelper.getLabel("mobile.error.default"))
        }
    }

    private suspend fun getAccountReferences(
        groupSetId: String,
        platform: String,
        accountType: String,
        welcomeAccount: Boolean,
    ): ChooseAccountTypeAction {
        try {
            // Only the three identifiers go to the use case; welcomeAccount is used later to
            // decide on the verification stub.
            val result = getAccountReferencesUseCase.getAccountReferences(
                AccountReferenceModel(
                    groupSetId = groupSetId,
                    platform = platform,
                    accountType = accountType
                )
            )
            val action = when (result) {
                is Result.Success -> {
                    // This must run before the stub action is built, because in the mandatory case
                    // it assigns spaLocaleScenario, which the action reads just below.
                    val verifyStubState = needOpenVerificationStubScreen(welcomeAccount)
                    // When no stub is needed, the success action carries any server warnings, with
                    // a null errors list giving an empty message.
                    if (verifyStubState.first) ChooseAccountTypeAction.OpenVerificationStubScreen(
                        verificationStubScreenType = verifyStubState.second,
                        createAccountArgument = CreateAccountMainArgument(
                            openAccountReferencesModel = result.value,
                            platform = platform,
                            accountType = accountType,
                            isWelcomeAccount = welcomeAccount
                        ),
                        spaLocaleScenario = this.spaLocaleScenario
                    )
                    else ChooseAccountTypeAction.GetAccountReferencesSuccessWithPossibleError(
                        openAccountReferencesModel = result.value,
                        platform = platform,
                        accountType = accountType,
                        isWelcomeAccount = welcomeAccount,
                        errorMessage = result.errors?.joinAllValues().orEmpty()
                    )
                }

                is Result.Failure -> ChooseAccountTypeAction.GetAccountReferencesFailure(result.errors.joinAllValues())
            }
            return action
        } catch (exception: Exception) {
            // Same fallback as for account types: a thrown exception becomes a failure with the
            // default error label.
            return ChooseAccountTypeAction.GetAccountReferencesFailure(labelHelper.getLabel("mobile.error.default"))
        }
    }

    /**
     * Builds one UI item per input item in the same order, and every item shares the same labels
     * model and the same real or demo flag.
     */
    private fun getDataUiModel(
        isReal: Boolean, model: ChooseAccountTypeUiModel, list: List<AccountsType>
    ): List<ChooseAccountTypeDataUiModel> {
        val resultList: ArrayList<ChooseAccountTypeDataUiModel> = arrayListOf()
        for (item in list) {
            // The badge flags come from exact string matches in item.labels ("popular",
            // "social_trading", "limited"). The description flag is false for null, empty or
            // whitespace-only text.
            resultList.add(
                ChooseAccountTypeDataUiModel(
                    accountTypeId = item.id,
                    platform = item.platform,
                    accountTypeName = item.name,
                    isRealAccount = isReal,
                    isWelcomeAccount = item.welcome,
                    isAccountPopular = item.labels.contains("popular"),
                    isAccountSocialTrading = item.labels.contains("social_trading"),
                    isAccountLimitedOffer = item.labels.contains("limited"),
                    accountDescription = item.description.orEmpty(),
                    needShowAccountDescription = !item.description.isNullOrBlank(),
                    leverageValue = item.maxLeverage,
                    minDepositValue = item.minDeposit,
                    commissionValue = item.commissionDescription.orEmpty(),
                    labelsModel = model
                )
            )
        }
        return resultList
    }

    /**
     * With errorMessage left empty this returns the plain success action, so the name covers both
     * outcomes.
     */
    private suspend fun getAccountsTypesSuccessWithError(
        errorMessage: String = "", type: ChooseAccountType, model: AccountsTypesModel
    ): ChooseAccountTypeAction {
        // The labels are looked up once per load and shared by every item of both lists.
        val uiModel = ChooseAccountTypeUiModel(
            flagPopularLabel = labelHelper.getLabel("mobile.create_account.choose_account_type.popular_label"),
            flagSpatialTradingLabel = labelHelper.getLabel("mobile.create_account.choose_account_type.spatial_trading_label"),
            flagLimitedOfferLabel = labelHelper.getLabel("mobile.create_account.choose_account_type.limited_offer_label"),
            leverageLabel = labelHelper.getLabel("mobile.create_account.choose_account_type.leverage_label"),
            commissionsLabel = labelHelper.getLabel("mobile.create_account.choose_account_type.commission_label"),
            minDepositLabel = labelHelper.getLabel("mobile.create_account.choose_account_type.min_deposit_label")
        )
        var mt5List: List<ChooseAccountTypeDataUiModel> = listOf()
        var mt4List: List<ChooseAccountTypeDataUiModel> = listOf()
        // For any type other than real or demo, both lists stay empty and a success action with
        // two empty lists is returned.
        when (type) {
            ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL -> {
                // Real accounts keep only types with a live server, then split by platform. For
                // example, an mt4 type with only a demo server is dropped here.
                val mt5 = model.accountsTypes.orEmpty().filter { it.liveServerExist }
                mt5List = getDataUiModel(true, uiModel, mt5.filter { it.platform == "mt5" })
                mt4List = getDataUiModel(true, uiModel, mt5.filter { it.platform == "mt4" })
            }

            ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_DEMO -> {
                // Demo accounts keep only types with a demo server; items whose platform is
                // neither "mt5" nor "mt4" appear in neither list.
                val mt5 = model.accountsTypes.orEmpty().filter { it.demoServerExist }
                mt5List = getDataUiModel(false, uiModel, mt5.filter { it.platform == "mt5" })
                mt4List = getDataUiModel(false, uiModel, mt5.filter { it.platform == "mt4" })
            }

            else -> {}
        }

        if (errorMessage.isEmpty()) return ChooseAccountTypeAction.GetAccountsTypesSuccess(
            mt5List, mt4List
        )
        else return ChooseAccountTypeAction.GetAccountsTypesSuccessWithError(
            mt5List, mt4List, errorMessage
        )
    }

    // Returns whether the verification stub has to be shown, and which one.
    private suspend fun needOpenVerificationStubScreen(welcomeAccount: Boolean): Pair<Boolean, VerificationStubScreenType> {
        // Non-welcome accounts skip the user lookup entirely.
        if (!welcomeAccount) return Pair(
            false,
            VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB
        )

        // If loading the user fails, the stub is not shown and account creation proceeds.
        return when (val user = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                when (user.value.verificationFlowType) {
                    VerificationFlowType.MANDATORY -> {
                        // Set as a side effect so that the stub action built by the caller carries
                        // MainPage.
                        this.spaLocaleScenario = SpaLocaleScenario.MainPage
                        // The stub is shown only when the user is not verified at the current time
                        // from dateTimeHelper.
                        Pair(
                            !user.value.isVerified(dateTimeHelper.now()),
                            VerificationStubScreenType.VERIFICATION_REQUIRED_STUB
                        )
                    }

                    VerificationFlowType.NOT_REQUIRED -> {
                        // Here the stub is shown only when personal info is missing, regardless of
                        // verification status.
                        Pair(
                            !user.value.isPersonalInfoFilled,
                            VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB
                        )
                    }
                }
            }

            is Result.Failure -> {
                Pair(false, VerificationStubScreenType.VERIFICATION_NOT_REQUIRED_STUB)
            }
        }
    }
}
