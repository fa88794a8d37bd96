/*
 * Turns a MainPageFragment into a function of one String that calls onInstrumentClicked; the
 * descriptor (Ljava/lang/String;)V records that String parameter and a void return.
 */
package com.elredex.presentation.screens.main.ui

import kotlin.Function1
import closures.BoundReference as FunctionReference

internal class MainPageFragmentOnCreateClosure15(receiver: Any?) : FunctionReference(
    1,
    receiver,
    MainPageFragment::class.java,
    "onInstrumentClicked",
    "onInstrumentClicked(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    /**
     * The parameter is a non-null String, so a null symbol is rejected before reaching the
     * fragment.
     */
    override fun invoke(symbol: String) {
        (this.receiver as MainPageFragment).onInstrumentClicked(symbol)
    }
}
