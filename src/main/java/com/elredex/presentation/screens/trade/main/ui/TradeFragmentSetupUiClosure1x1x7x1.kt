/*
 * Wraps TradeFragment.onInstrumentClicked as a bound (String) -> Unit callback that keeps the
 * fragment as its receiver.
 */
package com.elredex.presentation.screens.trade.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [TradeFragment.onInstrumentClicked]. */
internal class TradeFragmentSetupUiClosure1x1x7x1(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    TradeFragment::class.java,
    "onInstrumentClicked",
    "onInstrumentClicked(Ljava/lang/String;)V",
    0,
), (String) -> Unit {

    /**
     * The cast throws ClassCastException if the receiver is not a TradeFragment.
     */
    override fun invoke(p0: String) {
        (receiver as TradeFragment).onInstrumentClicked(p0)
    }
}
