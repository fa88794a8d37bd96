package com.elredex.presentation.screens.account.accountmain.observer

import app.data.payments.SocketUpdateSender
import com.elredex.domain.model.socket.SocketErrorType
import com.elredex.domain.model.socket.SocketResponseType
import com.elredex.domain.model.socket.SocketSubscriptionsPositionModel
import com.elredex.domain.model.socket.SocketUpdateModel
import com.elredex.presentation.di.module.observerModule
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication

/** What the trading socket publishes reaches the account screen, through the observer module, as that screen's actions. */
class AccountSocketObserverTest {

    @Test
    fun socketUpdatesBecomeAccountActionsAndOthersAreSkipped() = runBlocking {
        val koin = koinApplication { modules(observerModule) }.koin
        val sender = koin.get<SocketUpdateSender>()
        val observer = koin.get<AccountSocketObserver>()
        val actions = Channel<AccountAction>(Channel.UNLIMITED)
        val jobs = listOf(
            launch(start = CoroutineStart.UNDISPATCHED) { observer.observerFlow.collect { actions.send(it) } },
            launch(start = CoroutineStart.UNDISPATCHED) { observer.observeOnGlobal() }
        )
        suspend fun publish(type: SocketResponseType, body: String) =
            sender.emit(SocketUpdateModel(type = type, text = """{"type":"${type.type}","id":7,"body":$body}"""))
        suspend fun next() = withTimeout(5_000) { actions.receive() }

        publish(SocketResponseType.ACCOUNT_TYPE, """{"account":"5001","balance":100.5,"orders":[],"pendings":[]}""")
        val orders = (next() as AccountAction.UpdateOrdersFromSocketObserver).socketOrderModel
        assertEquals("5001" to 100.5, orders.account to orders.balance)

        publish(SocketResponseType.TICK_TYPE, """{"symbol":"EURUSD","time":1,"bid":1.1,"ask":1.2}""")
        publish(SocketResponseType.CLOSE_ORDER_TYPE, """{"code":0,"result":10009,"ticket":1001}""")
        publish(SocketResponseType.SUBSCRIPTIONS_POSITION_TYPE, """{"position":1001}""")
        assertEquals(AccountAction.ReceiveCloseOrderFromSocketObserver(SocketSubscriptionsPositionModel(1001L)), next())

        publish(SocketResponseType.CLOSE_ORDER_TYPE, """{"code":10036,"message":"Position 1002 is not open"}""")
        assertEquals(AccountAction.ReceiveCloseOrderErrorFromSocketObserver(0L, "Position 1002 is not open"), next())

        val error = SocketErrorType.ErrorWithoutLocalization("TRADE_RETCODE_MARKET_CLOSED", 10018, "Market closed")
        sender.emit(SocketUpdateModel(error = error))
        assertEquals(AccountAction.ReceiveErrorFromSocketObserver(error), next())

        jobs.forEach { it.cancel() }
        koin.close()
    }
}
