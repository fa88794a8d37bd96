/*
 * Turns account-leverage screen actions into follow-up actions: opening the screen loads the
 * account and builds the leverage list, and clicking or confirming a leverage sends a change
 * request. Loading comes first because it stores the account id, open-position count and current
 * leverage that later clicks read. A click on the already selected item produces nothing, and
 * lowering leverage while positions are open yields a warning dialog. Missing network and use-case
 * failures become error actions instead of propagating.
 */
package com.elredex.presentation.screens.account.accountleverage.middleware

import android.content.Context
import app.extensions.isNetworkAvailable as isConnectedToInternet
import app.extensions.joinAllValues
import extensions.orZero
import app.text.AppTextUtils
import com.elredex.domain.model.account.ChangeLeverageModel
import com.elredex.domain.model.account.LeverageWithThresholdModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageAction
import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel
import usecases.ChangeLeverageUseCase
import usecases.GetAccountByIdUseCase

// Length of the prefix in front of the numeric leverage value.
private const val LEVERAGE_SYMBOL_CUT_COUNT = 2
private const val EMPTY_STRING = ""

class AccountLeverageMiddleware(
    private val context: Context,
    private val getAccountByIdUseCase: GetAccountByIdUseCase,
    private val changeLeverageUseCase: ChangeLeverageUseCase,
) : Middleware<AccountLeverageAction>() {

    /**
     * Replaced on every successful load.
     */
    var listOfLeverages: List<AccountLeverageUiModel> = emptyList()
    var currentAccountId: String? = null
    /**
     * Stays 0 until a load succeeds, so before that no lower-leverage warning can be raised.
     */
    var currentOpenedPositionsAmount = 0
    /**
     * Held without the prefix, so it matches item values after
     * substring(LEVERAGE_SYMBOL_CUT_COUNT).
     */
    var currentAccountLeverage: String = EMPTY_STRING

    override suspend fun effect(action: AccountLeverageAction): AccountLeverageAction? {
        when (action) {
            is AccountLeverageAction.OnScreenOpened -> {
                // Stored before the connectivity check, so a later change request still carries
                // this id even if the offline load failed.
                currentAccountId = action.accountId
                return if (context.isConnectedToInternet()) {
                    getLeverages(action.accountId)
                } else {
                    AccountLeverageAction.GetLeveragesNetworkError
                }
            }
            is AccountLeverageAction.OnLeverageClicked -> {
                when {
                    // Returning null emits no follow-up action, so reselecting the current
                    // leverage does nothing.
                    action.leverage.isLeverageSelected -> return null
                    // The warning needs both open positions and a lower value. Otherwise control
                    // falls through to the connectivity check.
                    currentOpenedPositionsAmount != 0
                        && isLeverageLessCurrent(action.leverage.leverageValue) ->
                        return AccountLeverageAction.ShowWarningDialog(action.leverage)
                    context.isConnectedToInternet() ->
                        return changeLeverage(action.leverage)
                }
                // Reached only when no branch above returned, which means the device is offline.
                return AccountLeverageAction.NetworkError
            }
            is AccountLeverageAction.OnLeverageSelected -> {
                // Confirmation path from the warning dialog: it skips the selected and
                // lower-leverage checks and only checks connectivity.
                return if (context.isConnectedToInternet()) {
                    changeLeverage(action.leverage)
                } else {
                    AccountLeverageAction.NetworkError
                }
            }
            else -> {}
        }
        return null
    }

    private suspend fun getLeverages(accountId: String): AccountLeverageAction {
        return try {
            when (val result = getAccountByIdUseCase.execute(accountId)) {

                is Result.Success -> {
                    currentOpenedPositionsAmount =
                        result.value.openedPositionsAmount.orZero()
                    currentAccountLeverage =
                        result.value.leverage.orEmpty()

                    listOfLeverages = result.value.availableLeverages.map {
                        mapLeverageWithThresholdModelToUiModel(it, currentAccountLeverage)
                    }

                    AccountLeverageAction.SetLeveragesList(listOfLeverages)
                }

                is Result.Failure ->
                    AccountLeverageAction.GetLeveragesListFailure(result.errors.joinAllValues())
            }
        } catch (e: Exception) {
            // Any thrown exception, including one from the mapper's substring, becomes a failure
            // with an empty message.
            AccountLeverageAction.GetLeveragesListFailure(EMPTY_STRING)
        }
    }

    private suspend fun changeLeverage(model: AccountLeverageUiModel): AccountLeverageAction {
        return try {
            // A null account id is sent as an empty string. A value shorter than the prefix makes
            // substring throw, and the catch below turns that into SelectLeverageFailure.
            val request = ChangeLeverageModel(
                accountId = currentAccountId.orEmpty(),
                leverage = model.leverageValue
                    .substring(LEVERAGE_SYMBOL_CUT_COUNT)
            )

            when (val result = changeLeverageUseCase.execute(request)) {

                is Result.Success ->
                    AccountLeverageAction.SelectLeverageSuccess

                is Result.Failure ->
                    AccountLeverageAction.SelectLeverageFailure(result.errors.joinAllValues())
            }
        } catch (e: Exception) {
            AccountLeverageAction.SelectLeverageFailure(EMPTY_STRING)
        }
    }

    /**
     * Not inside a try, so a value shorter than the prefix throws out of effect. The ordering rule
     * itself comes from AppTextUtils.isVersionLower.
     */
    private fun isLeverageLessCurrent(leverage: String): Boolean {
        val formattedLeverage = leverage
            .substring(LEVERAGE_SYMBOL_CUT_COUNT)
        return AppTextUtils.isVersionLower(
            current = formattedLeverage,
            version = currentAccountLeverage,
        )
    }

    /**
     * A null value becomes an empty string, and substring(2) then throws. getLeverages catches
     * that and reports GetLeveragesListFailure for the whole list.
     */
    private fun mapLeverageWithThresholdModelToUiModel(
        data: LeverageWithThresholdModel,
        currentAccountLeverage: String,
    ) =
        AccountLeverageUiModel(
            leverageId = data.id.orEmpty(),
            leverageValue = data.value.orEmpty(),
            isLeverageSelected =
            data.value
                .orEmpty()
                .substring(LEVERAGE_SYMBOL_CUT_COUNT) == currentAccountLeverage
        )
}
