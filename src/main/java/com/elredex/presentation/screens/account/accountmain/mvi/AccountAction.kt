/*
 * Defines the closed set of action values for the account main screen's MVI flow, each one a
 * subtype of the shared Action interface. Cases with no payload are singleton objects, and cases
 * that carry data are data classes holding socket models, observer models, loaded accounts, dialog
 * data or ready-made UI values. The class holds no state or behaviour of its own, so whatever
 * receives these values decides what each case does.
 */
package com.elredex.presentation.screens.account.accountmain.mvi

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.domain.model.account.PromotionBannerModel
import com.elredex.domain.model.socket.SocketErrorType
import com.elredex.domain.model.socket.SocketInfoType
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketSubscriptionsOrderModel
import com.elredex.domain.model.socket.SocketSubscriptionsPositionModel
import com.elredex.domain.model.socket.SocketUserModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsTabsUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayableAccountPositions
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.closependingpositiondialog.ui.model.ClosePendingPositionDialogDataModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.elredex.presentation.screens.account.pendingpositiondialog.ui.model.PendingPositionDialogDataModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType

/**
 * Because the class is sealed, a `when` over AccountAction can be exhaustive without an else
 * branch, so adding a case makes every such `when` fail to compile until it handles the new case.
 * Object cases are single instances, while data-class cases compare by their property values.
 */
sealed class AccountAction : Action {
    data class OnScreenOpened(val isEnabledLightMode: Boolean) : AccountAction()
    object OnSwipeRefreshUsed : AccountAction()
    object OnAccountCardClicked : AccountAction()
    object OnOpenTabClicked : AccountAction()
    object OnPendingTabClicked : AccountAction()
    object OnClosedTabClicked : AccountAction()
    /**
     * dealId defaults to null, so a caller that knows only the position builds this as
     * OnAccountPositionClicked(positionId). Note that positionId is a Long and dealId is an Int.
     */
    data class OnAccountPositionClicked(val positionId: Long, val dealId: Int? = null) :
        AccountAction()
    data class OnAccountClosePositionClicked(val positionId: Long) : AccountAction()
    object OnNewAccountSelected : AccountAction()
    object OnCreateNewRealAccountClicked : AccountAction()
    object OnCreateNewDemoAccountClicked : AccountAction()

    data class UpdateOrdersFromSocketObserver(val socketOrderModel: SocketOrderModel) :
        AccountAction()

    data class UpdateUserFromSocketObserver(val socketUserModel: SocketUserModel) : AccountAction()
    data class ReceiveErrorFromSocketObserver(val socketError: SocketErrorType) : AccountAction()
    data class ReceiveInfoFromSocketObserver(val socketInfo: SocketInfoType) : AccountAction()
    data class UpdateAccountData(val model: AccountObserverModel) : AccountAction()
    object SetEmptyAccountData : AccountAction()
    /**
     * This case, the partially-filled case and the rejected case all carry the same
     * SocketSubscriptionsOrderModel type, so only the subtype tells a receiver which order event
     * happened.
     */
    data class ReceiveOrderCanceledFromSocketObserver(val orderModel: SocketSubscriptionsOrderModel) : AccountAction()
    object OnDialogDismissed : AccountAction()
    data class ReceiveOrderPartiallyFilledFromSocketObserver(val orderModel: SocketSubscriptionsOrderModel) : AccountAction()
    data class ReceiveOrderRejectedFromSocketObserver(val orderModel: SocketSubscriptionsOrderModel) : AccountAction()
    /**
     * The id is a Long like the position ids, and message may be null, so a receiver has to handle
     * a missing text.
     */
    data class ReceiveCloseOrderErrorFromSocketObserver(val id: Long, val message: String?) :
        AccountAction()

    data class ReceiveCloseOrderFromSocketObserver(val positionModel: SocketSubscriptionsPositionModel) :
        AccountAction()

    data class UpdateUserFromObserver(val user: UserModel) : AccountAction()
    data class OnPositionsStubButtonClicked(val type: AccountDealsStubButtonType) : AccountAction()
    object OnScrolledPositionsToEnd : AccountAction()
    data class OnConfirmCloseOpenPositionClicked(val positionId: Long) : AccountAction()
    data class OnConfirmClosePendingPositionClicked(val positionId: Long) : AccountAction()
    object OnPositionNonMarketTime : AccountAction()
    object OnPositionNonActualData : AccountAction()
    object ReloadAccountData : AccountAction()
    object OnInstrumentsUpdated : AccountAction()

    /**
     * Has no payload, which sets it apart from GetAccountSuccess. A receiver cannot read any
     * account data from this case.
     */
    object GetAccountEmpty : AccountAction()
    /**
     * isTradeTokenActual defaults to true, so GetAccountSuccess(account) with no second argument
     * reports the token as actual. Only callers that pass false change this.
     */
    data class GetAccountSuccess(val account: Account, val isTradeTokenActual: Boolean = true) :
        AccountAction()

    data class ShowOpenPositionDialog(val openPositionDialogData: OpenPositionDialogDataModel) :
        AccountAction()

    data class ShowPendingPositionDialog(val pendingPositionDialogData: PendingPositionDialogDataModel) :
        AccountAction()

    data class ShowClosedPositionDialog(val closedPositionDialogData: ClosedPositionDialogDataModel) :
        AccountAction()

    data class ShowCloseOpenPositionDialog(val closeOpenPositionDialogData: CloseOpenPositionDialogDataModel) :
        AccountAction()

    data class ShowClosePendingPositionDialog(val closePendingPositionDialogData: ClosePendingPositionDialogDataModel) :
        AccountAction()

    /**
     * Both url and title are non-null Strings, so the sender must supply both values.
     */
    data class OpenMtTerminal(val url: String, val title: String) : AccountAction()
    /**
     * message defaults to null, so OpenTradeFailed() carries no text. This differs from
     * ShowErrorFromSocket, whose message is required.
     */
    data class OpenTradeFailed(val message: String? = null) : AccountAction()
    data class OpenChooseNewAccountType(val accountType: ChooseAccountType) : AccountAction()
    /**
     * accountId is a String here, while the position ids in other cases are Long values.
     */
    data class OpenVerificationStubScreen(
        val verificationStubScreenType: VerificationStubScreenType,
        val accountId: String
    ) : AccountAction()

    data class OpenSpaWithPersonalData(val spaLocaleScenario: SpaLocaleScenario) : AccountAction()
    data class OpenSpaWithVerification(
        val spaLocaleScenario: SpaLocaleScenario,
        val endpoint: SpaEndpointType
    ) : AccountAction()

    data class OpenPromoBannerDetails(val promotionBannerModel: PromotionBannerModel) :
        AccountAction()

    object ErrorNetworkConnection : AccountAction()
    /**
     * account defaults to null, so UpdateAccountOrdersFromSocket() carries no account at all.
     */
    data class UpdateAccountOrdersFromSocket(val account: Account? = null) : AccountAction()
    data class ShowErrorFromSocket(val errorMessage: String) : AccountAction()
    data class ShowInfoFromSocket(val infoMessage: String) : AccountAction()
    /**
     * needHandleSkeleton travels with the tabs data, so one action delivers both values together.
     */
    data class UpdateAccountPositionsTabsBlock(
        val positionsTabsData: AccountPositionsTabsUiModel,
        val needHandleSkeleton: Boolean
    ) : AccountAction()

    /**
     * Data-class equality compares all eleven properties, and listOfCurrentPositions is compared
     * element by element. Two updates with equal lists and equal labels are therefore equal. The
     * trailing comma after the last parameter is valid Kotlin.
     */
    data class UpdateAccountPositionsListAndStubBlock(
        val currentTypeOfPositionsList: AccountPositionsListType,
        val listOfCurrentPositions: List<DisplayableAccountPositions>,
        val positionsStub: AccountPositionsStubUiModel,
        val totalProfitLabel: String,
        val totalProfitValue: String,
        val totalProfitColorId: Int,
        val isTotalProfitVisible: Boolean,
        val needShowDividerOfPositionsList: Boolean,
        val isAllPagesOpenPositionVisible: Boolean,
        val isAllPagesPendingPositionVisible: Boolean,
        val isAllPagesClosedPositionLoaded: Boolean,
    ) : AccountAction()

    /**
     * Like ShowDialogNonMarketTime, this case has no payload, so any text it leads to has to come
     * from outside the action.
     */
    object ShowErrorNonActualData : AccountAction()
    object ShowDialogNonMarketTime : AccountAction()
}
