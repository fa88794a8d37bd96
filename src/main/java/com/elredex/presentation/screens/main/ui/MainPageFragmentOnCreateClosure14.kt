/*
 * Turns a MainPageFragment into a one-argument function passing a Function0 action to
 * onMarketsInvokeRequested; the arity value 1 and the descriptor both describe that single
 * parameter.
 */
package com.elredex.presentation.screens.main.ui

import kotlin.Function0
import kotlin.Function1
import closures.BoundReference as FunctionReference

internal class MainPageFragmentOnCreateClosure14(receiver: Any?) : FunctionReference(
    1,
    receiver,
    MainPageFragment::class.java,
    "onMarketsInvokeRequested",
    "onMarketsInvokeRequested(Lkotlin/jvm/functions/Function0;)V",
    0
), Function1<Function0<Unit>, Unit> {
    /**
     * Only forwards the action; it is not invoked here, so running it is left to
     * onMarketsInvokeRequested.
     */
    override fun invoke(action: Function0<Unit>) {
        (this.receiver as MainPageFragment).onMarketsInvokeRequested(action)
    }
}
