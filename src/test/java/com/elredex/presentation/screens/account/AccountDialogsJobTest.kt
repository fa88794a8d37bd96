package com.elredex.presentation.screens.account

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.presentation.AppJobTest
import com.elredex.presentation.MainActivity
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.AccountsDialogFragment
import com.elredex.presentation.screens.account.closedpositiondialog.ui.ClosedPositionDialogFragment
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.PositionsTypeOfClosedBy
import com.elredex.presentation.screens.account.nonmarkettimedialog.ui.NonMarketTimeDialogFragment
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui.GracePeriodNotifierDialogFragment
import com.justmarkets.R
import accounts.GetActiveAccountUseCase
import accountusecases.GetCurrentTradeTokenUseCase
import app.data.payments.SocketUpdateSender
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogAction
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogStore
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.closependingpositiondialog.mvi.ClosePendingPositionDialogAction
import com.elredex.presentation.screens.account.closependingpositiondialog.mvi.ClosePendingPositionDialogStore
import com.elredex.presentation.screens.account.closependingpositiondialog.ui.model.ClosePendingPositionDialogDataModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogFragment
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import android.widget.EditText
import com.elredex.presentation.screens.account.pendingpositiondialog.ui.PendingPositionDialogFragment
import com.elredex.presentation.screens.account.pendingpositiondialog.ui.model.PendingPositionDialogDataModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import socketusecases.SubscribeOnEverythingUseCase
import stubs.backend.TradingSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import signin.SignInUserUseCase

/**
 * The main page's dialogs in the running app (App, Koin, the stand-in), shown as the main page shows them: the main page
 * itself waits on the markets and trade tabs and the account page, so the dialogs are opened over the
 * signed-in user's first screen.
 */
class AccountDialogsJobTest : AppJobTest() {

    private val user = backend.store.addUser("trader@example.com", "Secret123!", "CY")

    private fun signedIn(): MainActivity {
        val activity = startApp()
        activity.waitFor(R.id.fragmentWelcomePage)
        runBlocking {
            KoinJavaComponent.get<SignInUserUseCase>(SignInUserUseCase::class.java)(
                SignInEmailAndPasswordModel("trader@example.com", "Secret123!", "test-device"),
            )
        }
        return activity
    }

    private fun MainActivity.show(dialog: DialogFragment): DialogFragment {
        dialog.show(supportFragmentManager, "dialog")
        waitUntil { dialog.view != null }
        return dialog
    }

    private fun DialogFragment.texts() = requireView().texts()

    @Test
    fun theAccountsDialogListsTheStandInsAccountsAndATappedOneIsPicked() {
        val live = backend.store.openAccount(user, "live", "mt5", "g-1", "100", 2_500.0)
        backend.store.openAccount(user, "demo", "mt5", "g-2", "500", 10_000.0)
        val activity = signedIn()
        var picked: String? = null
        val dialog = activity.show(AccountsDialogFragment.newInstance({ picked = it }, {}, {}, { _, _ -> }, {}))

        waitUntil { "#${live.accountNumber}" in dialog.texts() }
        assertTrue(dialog.texts().toString(), "2,500.00 USD" in dialog.texts())
        val accounts = dialog.requireView().findViewById<RecyclerView>(R.id.rvListOfAccounts) // the real-accounts page
        tap(accounts.findViewHolderForAdapterPosition(0)!!.itemView)
        waitUntil { picked != null }
        assertEquals(live.id, picked)
        assertTrue(dialog.isRemoving || dialog.dialog == null)
    }

    @Test
    fun theGracePeriodNotifierShowsTheDaysLeftOfTheUsersGracePeriod() {
        user.graceDaysLeft = 12
        val activity = signedIn()
        val dialog = activity.show(GracePeriodNotifierDialogFragment.newInstance())

        waitUntil { dialog.requireView().findViewById<TextView>(R.id.tvDays).text.toString() == "12" }
        assertEquals("12", dialog.requireView().findViewById<TextView>(R.id.tvDays).text.toString())
    }

    @Test
    fun theClosedPositionDialogShowsItsDetailsAndTheNonMarketTimeDialogClosesOnItsButton() {
        val activity = signedIn()
        val header = AccountPositionsItemUiModel(positionId = 4711L, positionName = "EURUSD")
        val closed = activity.show(
            ClosedPositionDialogFragment.newInstance(
                ClosedPositionDialogDataModel(header, "01.02.2026 10:00", "01.02.2026 11:30", "-0.70", "0.00", PositionsTypeOfClosedBy.TAKE_PROFIT, 1.105, null),
            ),
        )
        waitUntil { "#4711" in closed.texts() }
        assertTrue(closed.texts().containsAll(listOf("#4711", "EURUSD", "01.02.2026 10:00", "01.02.2026 11:30", "-0.70", "1.105")))
        closed.dismiss()

        val nonMarketTime = activity.show(NonMarketTimeDialogFragment.newInstance("The market is closed", "OK"))
        waitUntil { "The market is closed" in nonMarketTime.texts() }
        tap(nonMarketTime.requireView().findViewById(R.id.tvOk))
        waitUntil { nonMarketTime.dialog == null }
        assertEquals(null, nonMarketTime.dialog)
    }

    @Test
    fun confirmingTheCloseOfAnOpenPositionOrTheDeletionOfAPendingOrderDoesItOnTheStandInAndItLeavesTheList() {
        val account = backend.store.openAccount(user, "live", "mt5", "g-1", "100", 10_000.0)
        val eurusd = backend.tradingSocket.openPosition(account.accountNumber, "EURUSD", TradingSocket.BUY, 0.1)
        val gold = backend.tradingSocket.openPosition(account.accountNumber, "XAUUSD", TradingSocket.SELL, 0.01)
        val buyLimit = backend.tradingSocket.placePendingOrder(account.accountNumber, "EURUSD", 2, 0.2, 1.05)
        signedIn()
        runBlocking {
            // as the main page does: the active account, its trading token, then the socket
            KoinJavaComponent.get<GetActiveAccountUseCase>(GetActiveAccountUseCase::class.java)()
            KoinJavaComponent.get<GetCurrentTradeTokenUseCase>(GetCurrentTradeTokenUseCase::class.java)()
            KoinJavaComponent.get<SubscribeOnEverythingUseCase>(SubscribeOnEverythingUseCase::class.java)()
            withTimeout(15_000) {
                KoinJavaComponent.get<SocketUpdateSender>(SocketUpdateSender::class.java).first { it.type == SocketResponseType.ACCOUNT_TYPE }
            }

            val closeDialog = KoinJavaComponent.get<CloseOpenPositionDialogStore>(CloseOpenPositionDialogStore::class.java).middlewares.single()
            closeDialog(CloseOpenPositionDialogAction.OnScreenOpened(
                CloseOpenPositionDialogDataModel(eurusd.ticket, "EURUSD", "0.1", "", "", 0, AccountOrderType.BUY),
            ))
            assertEquals(CloseOpenPositionDialogAction.CloseDialogAndSendPositionId(eurusd.ticket), closeDialog(CloseOpenPositionDialogAction.OnConfirmClicked))

            val deleteDialog = KoinJavaComponent.get<ClosePendingPositionDialogStore>(ClosePendingPositionDialogStore::class.java).middlewares.single()
            deleteDialog(ClosePendingPositionDialogAction.OnScreenOpened(
                ClosePendingPositionDialogDataModel(buyLimit.ticket, "EURUSD", "0.2", "1.05", "", AccountOrderType.BUY),
            ))
            assertEquals(ClosePendingPositionDialogAction.CloseDialogAndSendPositionId(buyLimit.ticket), deleteDialog(ClosePendingPositionDialogAction.OnConfirmClicked))
        }
        waitUntil { backend.tradingSocket.pendingOrders(account.accountNumber).isEmpty() }
        assertEquals(emptyList<Any>(), backend.tradingSocket.pendingOrders(account.accountNumber))
        waitUntil { backend.tradingSocket.closedPositions(account.accountNumber).isNotEmpty() }
        assertEquals(listOf(eurusd.ticket), backend.tradingSocket.closedPositions(account.accountNumber).map { it.ticket })
        assertEquals(listOf(gold.ticket), backend.tradingSocket.positions(account.accountNumber).map { it.ticket })
    }

    private fun tradingAsTheMainPageDoes() = runBlocking {
        // as the main page does: the active account, its trading token, then the socket
        KoinJavaComponent.get<GetActiveAccountUseCase>(GetActiveAccountUseCase::class.java)()
        KoinJavaComponent.get<GetCurrentTradeTokenUseCase>(GetCurrentTradeTokenUseCase::class.java)()
        KoinJavaComponent.get<SubscribeOnEverythingUseCase>(SubscribeOnEverythingUseCase::class.java)()
    }

    @Test
    fun theOpenPositionDialogShowsThePositionFromTheStandInAndModifiesItsStopLossAndTakeProfit() {
        val account = backend.store.openAccount(user, "live", "mt5", "g-1", "100", 10_000.0)
        val eurusd = backend.tradingSocket.openPosition(account.accountNumber, "EURUSD", TradingSocket.BUY, 0.1)
        val activity = signedIn()
        tradingAsTheMainPageDoes()
        var closeClicked: Long? = null
        val dialog = activity.show(
            OpenPositionDialogFragment.newInstance(
                OpenPositionDialogDataModel(AccountPositionsItemUiModel(positionId = eurusd.ticket), eurusd.ticket, "EURUSD", eurusd.price, "", "", null, null),
                onClosePositionClicked = { closeClicked = it },
                onNonMarketTime = {},
                onNonActualData = {},
            ),
        )

        waitUntil { "EURUSD" in dialog.texts() } // the header, from the stand-in's account state
        assertTrue(dialog.texts().toString(), "#${eurusd.ticket}" in dialog.texts())
        dialog.requireView().findViewById<EditText>(R.id.tvStopLossValue).setText("1.05")
        dialog.requireView().findViewById<EditText>(R.id.tvTakeProfitValue).setText("1.12")
        waitUntil { dialog.dialog!!.findViewById<android.view.View>(R.id.clConfirmButtonContainer)?.isShown == true }
        tap(dialog.dialog!!.findViewById(R.id.clConfirmButtonContainer))

        waitUntil { backend.tradingSocket.positions(account.accountNumber).single().sl != null }
        assertEquals(1.05, backend.tradingSocket.positions(account.accountNumber).single().sl)
        assertEquals(1.12, backend.tradingSocket.positions(account.accountNumber).single().tp)
        tap(dialog.dialog!!.findViewById(R.id.tvClosePosition))
        assertEquals(eurusd.ticket, closeClicked)
    }

    @Test
    fun thePendingOrderDialogShowsTheOrderAndItsDeleteButtonDeletesItOnTheStandIn() {
        val account = backend.store.openAccount(user, "live", "mt5", "g-1", "100", 10_000.0)
        val buyLimit = backend.tradingSocket.placePendingOrder(account.accountNumber, "EURUSD", 2, 0.2, 1.05)
        val activity = signedIn()
        tradingAsTheMainPageDoes()
        var toDelete: Long? = null
        val dialog = activity.show(
            PendingPositionDialogFragment.newInstance(
                PendingPositionDialogDataModel(AccountPositionsItemUiModel(positionId = buyLimit.ticket), buyLimit.ticket, 2, "EURUSD", "", null, false, 1.05, null, null),
                onClosePositionClicked = { toDelete = it },
                onNonMarketTime = {},
                onNonActualData = {},
            ),
        )

        waitUntil { "EURUSD" in dialog.texts() } // the header, from the stand-in's account state
        assertTrue(dialog.texts().toString(), "#${buyLimit.ticket}" in dialog.texts())
        assertEquals("1.05", dialog.requireView().findViewById<EditText>(R.id.tvOrderPriceValue).text.toString().toBigDecimal().stripTrailingZeros().toPlainString())
        tap(dialog.requireView().findViewById(R.id.tvClosePosition))
        assertEquals(buyLimit.ticket, toDelete)
        runBlocking { // the account page then opens the delete dialog with this order; its confirm:
            val deleteDialog = KoinJavaComponent.get<ClosePendingPositionDialogStore>(ClosePendingPositionDialogStore::class.java).middlewares.single()
            deleteDialog(ClosePendingPositionDialogAction.OnScreenOpened(
                ClosePendingPositionDialogDataModel(toDelete!!, "EURUSD", "0.2", "1.05", "", AccountOrderType.BUY),
            ))
            deleteDialog(ClosePendingPositionDialogAction.OnConfirmClicked)
        }
        waitUntil { backend.tradingSocket.pendingOrders(account.accountNumber).isEmpty() }
        assertEquals(emptyList<Any>(), backend.tradingSocket.pendingOrders(account.accountNumber))
        waitUntil { dialog.dialog == null } // the order left the socket's list: the dialog closes
    }
}
