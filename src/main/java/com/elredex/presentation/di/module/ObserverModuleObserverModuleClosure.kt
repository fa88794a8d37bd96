/*
 * Supplies the body of a Koin module declaration: when invoked with a Module, it adds eighteen
 * singleton definitions, each binding one type to its own definition object that Koin calls to
 * build the instance. Nothing is built here. Koin builds each instance on first request and then
 * hands that same instance to every later caller, so any state these types hold is shared across
 * all screens that resolve them.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountmain.observer.AccountMainObserver
import com.elredex.presentation.screens.account.accountmain.observer.AccountSocketObserver
import com.elredex.presentation.screens.account.accountmain.observer.UserBannerObserver
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.observer.AccountInfoDialogObserver
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.observer.AccountInfoSocketObserver
import com.elredex.presentation.screens.account.closeopenpositiondialog.observer.CloseOpenPositionDialogSocketObserver
import com.elredex.presentation.screens.account.closependingpositiondialog.observer.ClosePendingPositionDialogSocketObserver
import com.elredex.presentation.screens.account.openpositiondialog.observer.OpenPositionDialogSocketObserver
import com.elredex.presentation.screens.account.pendingpositiondialog.observer.PendingPositionDialogSocketObserver
import com.elredex.presentation.screens.main.observer.MainPageAccountObserver
import com.elredex.presentation.screens.markets.main.observer.MarketsAccountObserver
import com.elredex.presentation.screens.markets.main.observer.MarketsSocketObserver
import com.elredex.presentation.screens.trade.detail.observer.TradeDetailObserver
import com.elredex.presentation.screens.trade.main.observer.TradeAccountObserver
import com.elredex.presentation.screens.trade.main.observer.TradeSocketObserver
import app.data.payments.SharedUpdatesHolder
import app.data.payments.SocketEventBus
import app.data.payments.SocketUpdateSender
import org.koin.core.module.Module

// Registers every observer of the presentation layer as a singleton.
internal object ObserverModuleObserverModuleClosure : (Module) -> Unit {
    /**
     * Koin calls this with the module being built. Each registration is keyed by the type argument
     * given to single, so callers must request exactly that type.
     */
    override fun invoke(p1: Module) {
        // Default single definitions are resolved lazily when requested, so this order does not
        // need to follow dependency order.
        p1.single<SocketEventBus>(definition = ObserverModuleObserverModuleClosure1x1)
        p1.single<UserBannerObserver>(definition = ObserverModuleObserverModuleClosure1x2)
        p1.single<SocketUpdateSender>(definition = ObserverModuleObserverModuleClosure1x3)
        p1.single<AccountSocketObserver>(definition = ObserverModuleObserverModuleClosure1x4)
        p1.single<AccountInfoSocketObserver>(definition = ObserverModuleObserverModuleClosure1x5)
        // There is one SharedUpdatesHolder for the whole container, so every consumer that
        // resolves it sees the same held state.
        p1.single<SharedUpdatesHolder>(definition = ObserverModuleObserverModuleClosure1x6)
        p1.single<AccountInfoDialogObserver>(definition = ObserverModuleObserverModuleClosure1x7)
        p1.single<AccountMainObserver>(definition = ObserverModuleObserverModuleClosure1x8)
        p1.single<MainPageAccountObserver>(definition = ObserverModuleObserverModuleClosure1x9)
        // Each of the four position dialog observers has its own binding, so each dialog type
        // resolves to its own singleton.
        p1.single<CloseOpenPositionDialogSocketObserver>(definition = ObserverModuleObserverModuleClosure1x10)
        p1.single<ClosePendingPositionDialogSocketObserver>(definition = ObserverModuleObserverModuleClosure1x11)
        p1.single<OpenPositionDialogSocketObserver>(definition = ObserverModuleObserverModuleClosure1x12)
        p1.single<PendingPositionDialogSocketObserver>(definition = ObserverModuleObserverModuleClosure1x13)
        p1.single<MarketsAccountObserver>(definition = ObserverModuleObserverModuleClosure1x14)
        p1.single<MarketsSocketObserver>(definition = ObserverModuleObserverModuleClosure1x15)
        p1.single<TradeAccountObserver>(definition = ObserverModuleObserverModuleClosure1x16)
        p1.single<TradeSocketObserver>(definition = ObserverModuleObserverModuleClosure1x17)
        // A new observer needs its own single line with a definition object here. Without it,
        // resolving that type from Koin fails at runtime.
        p1.single<TradeDetailObserver>(definition = ObserverModuleObserverModuleClosure1x18)
    }
}
