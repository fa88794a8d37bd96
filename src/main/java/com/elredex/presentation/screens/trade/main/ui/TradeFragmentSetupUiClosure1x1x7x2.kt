/*
 * Wraps TradeFragment.onFavoriteButtonClicked as a bound (String) -> Unit callback that keeps the
 * fragment as its receiver.
 */
package com.elredex.presentation.screens.trade.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [TradeFragment.onFavoriteButtonClicked]. */
internal class TradeFragmentSetupUiClosure1x1x7x2(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    TradeFragment::class.java,
    "onFavoriteButtonClicked",
    "onFavoriteButtonClicked(Ljava/lang/String;)V",
    0,
), (String) -> Unit {

    /**
     * The cast throws ClassCastException if the receiver is not a TradeFragment.
     */
    override fun invoke(p0: String) {
        (receiver as TradeFragment).onFavoriteButtonClicked(p0)
    }
}
