/*
 * Turns a MainPageFragment into a function of one String that forwards an error message to
 * onShowErrorFromDialogFragment, casting the receiver on each invoke.
 */
package com.elredex.presentation.screens.main.ui

import kotlin.Function1
import closures.BoundReference as FunctionReference

internal class MainPageFragmentShowAccountsDialogFragmentClosure5(receiver: Any?) : FunctionReference(
    1,
    receiver,
    MainPageFragment::class.java,
    "onShowErrorFromDialogFragment",
    "onShowErrorFromDialogFragment(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    /**
     * The message is passed unchanged; it must be non-null by its declared type.
     */
    override fun invoke(message: String) {
        (this.receiver as MainPageFragment).onShowErrorFromDialogFragment(message)
    }
}
