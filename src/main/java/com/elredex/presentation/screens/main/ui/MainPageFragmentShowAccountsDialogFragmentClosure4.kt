/*
 * Turns a MainPageFragment into a two-argument function calling onShowInfoFromDialogFragment; the
 * descriptor (ILjava/lang/String;)V shows a primitive int followed by a String.
 */
package com.elredex.presentation.screens.main.ui

import kotlin.Function2
import closures.BoundReference as FunctionReference

internal class MainPageFragmentShowAccountsDialogFragmentClosure4(receiver: Any?) : FunctionReference(
    2,
    receiver,
    MainPageFragment::class.java,
    "onShowInfoFromDialogFragment",
    "onShowInfoFromDialogFragment(ILjava/lang/String;)V",
    0
), Function2<Int, String, Unit> {
    /**
     * Through the generic Function2 interface the index arrives boxed and is unboxed to int here;
     * a null info is refused by its non-null type.
     */
    override fun invoke(index: Int, info: String) {
        (this.receiver as MainPageFragment).onShowInfoFromDialogFragment(index, info)
    }
}
