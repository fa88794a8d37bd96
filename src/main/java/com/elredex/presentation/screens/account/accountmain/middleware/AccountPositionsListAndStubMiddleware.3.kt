package com.elredex.presentation.screens.account.accountmain.middleware

import android.text.format.DateUtils
import ch.report
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.OrderClosedPositionModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsStubUiModel
import dates.DATE_FORMAT_DD_MMMM_YYYY
import he.GetInstrumentsForSelectedAccountUseCase
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import lf.LabelHelper
import sf.ChatSessionHelper
import timber.log.Timber

class AccountPositionsListAndStubMiddleware(
    private val getInstrumentsForSelectedAccountUseCase: GetInstrumentsForSelectedAccountUseCase,
    private val labelHelper: LabelHelper,
) : Middleware<AccountAction>() {

    private suspend fun getCorrectPositionsStub(
        type: AccountPositionsListType?,
        hasTradeToken: Boolean,
        isLoading: Boolean
    ): AccountPositionsStubUiModel {
        val account = currentAccount ?: return AccountPositionsStubUiModel()
        return when {
            account.isWallet -> {
                AccountPositionsStubUiModel()
            }
            else -> {
                if(ChatSessionHelper.isAuthorized()){
                    if(account.platform == "mt4") {
                        AccountPositionsStubUiModel(
                            positionsStubTitle = labelHelper.getLabel("mobile.account.deals_stub.mt4.title"),
                            positionsStubDescription = labelHelper.getLabel("mobile.account.deals_stub.mt4.description"),
                            positionsStubButtonText = labelHelper.getLabel("mobile.account.deals_stub.mt4.button"),
                            positionsStubButtonType = AccountDealsStubButtonType.OPEN_NEW_REAL_ACCOUNT,
                            isPositionCreationAvailable = true
                        )
                    } else if(account.platform == "mt5") {
                        if(!hasTradeToken){
                            AccountPositionsStubUiModel(
                                positionsStubTitle = labelHelper.getLabel("mobile.account.deals_stub.mt5.trade_token_title"),
                                positionsStubDescription = labelHelper.getLabel("mobile.account.deals_stub.mt5.trade_token_description"),
                                positionsStubButtonText = labelHelper.getLabel("mobile.account.deals_stub.mt5.trade_token_button"),
                                positionsStubButtonType = AccountDealsStubButtonType.RELOAD,
                                isPositionCreationAvailable = !isLoading
                            )
                        } else {
                            if ((type == AccountPositionsListType.LIST_OF_OPEN) && ((allOpenPositions == null) || ((allOpenPositions != null) && (allOpenPositions!!.isEmpty())))
                            ) {
                                AccountPositionsStubUiModel(
                                    positionsStubTitle = labelHelper.getLabel("mobile.account.deals_stub.mt5.open_title"),
                                    positionsStubDescription = labelHelper.getLabel("mobile.account.deals_stub.mt5.description"),
                                    positionsStubButtonText = labelHelper.getLabel("mobile.account.deals_stub.mt5.open_button"),
                                    positionsStubButtonType = AccountDealsStubButtonType.OPEN_MT5_TERMINAL,
                                    isPositionCreationAvailable = !isLoading
                                )
                            } else {
                                if ((type == AccountPositionsListType.LIST_OF_PENDING) && ((allPendingPositions == null) || ((allPendingPositions != null) && (allPendingPositions!!.isEmpty())))
                                ) {
                                    AccountPositionsStubUiModel(
                                        positionsStubTitle = labelHelper.getLabel("mobile.account.deals_stub.mt5.pending_title"),
                                        positionsStubDescription = labelHelper.getLabel("mobile.account.deals_stub.mt5.description"),
                                        positionsStubButtonText = labelHelper.getLabel("mobile.account.deals_stub.mt5.place_button"),
                                        positionsStubButtonType = AccountDealsStubButtonType.OPEN_MT5_TERMINAL,
                                        isPositionCreationAvailable = !isLoading
                                    )
                                } else {
                                    if ((type == AccountPositionsListType.LIST_OF_CLOSED) && (allClosedPositions.size == 0)) {
                                        AccountPositionsStubUiModel(
                                            positionsStubTitle = labelHelper.getLabel("mobile.account.deals_stub.mt5.closed_title"),
                                            positionsStubDescription = labelHelper.getLabel("mobile.account.deals_stub.mt5.description"),
                                            positionsStubButtonText = labelHelper.getLabel("mobile.account.deals_stub.mt5.open_button"),
                                            positionsStubButtonType = AccountDealsStubButtonType.OPEN_MT5_TERMINAL,
                                            isPositionCreationAvailable = !isLoading
                                        )
                                    } else {
                                        AccountPositionsStubUiModel()
                                    }
                                }
                            }
                        }
                    } else {
                        AccountPositionsStubUiModel()
                    }
                } else {
                    AccountPositionsStubUiModel()
                }
            }
        }
    }

    private suspend fun getDateDividerName(date: Date?): String {
        return if (date == null) {
            ""
        } else {
            val isToday = DateUtils.isToday(date.time)
            val isYesterday = DateUtils.isToday(date.time + DateUtils.DAY_IN_MILLIS)
            when {
                isToday -> labelHelper.getLabel("mobile.account.today_label")
                isYesterday -> labelHelper.getLabel("mobile.account.yesterday_label")
                else -> {
                    DATE_FORMAT_DD_MMMM_YYYY.format(date)
                }
            }
        }
    }

    private suspend fun getInstruments() {
        try {
            val instruments = getInstrumentsForSelectedAccountUseCase(Unit)
            listOfInstrumentsForAccount = when (instruments) {
                is Result.Success -> instruments.value
                is Result.Failure -> null
            }
        } catch (e: Throwable) {
            Timber.e(e)
            e.report()
        }
    }

    private var allOpenPositions: List<SocketOrderPosition>? = null
    private var allPendingPositions: List<SocketOrderPosition>? = null
    private var listOfInstrumentsForAccount: List<AccountInstrumentsModel>? = null
    private var currentAccount: Account? = null
    private val allClosedPositions: CopyOnWriteArrayList<OrderClosedPositionModel> = CopyOnWriteArrayList()

}
