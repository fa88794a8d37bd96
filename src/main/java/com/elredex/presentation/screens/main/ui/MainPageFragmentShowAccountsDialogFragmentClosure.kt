/*
 * Turns a MainPageFragment into a function of one String that passes the account id to
 * accountSelected, casting the receiver on every call.
 */
package com.elredex.presentation.screens.main.ui

import kotlin.Function1
import closures.BoundReference as FunctionReference

internal class MainPageFragmentShowAccountsDialogFragmentClosure(receiver: Any?) : FunctionReference(
    1,
    receiver,
    MainPageFragment::class.java,
    "accountSelected",
    "accountSelected(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    /**
     * The id is non-null by type, so a null value is refused before accountSelected runs.
     */
    override fun invoke(accountId: String) {
        (this.receiver as MainPageFragment).accountSelected(accountId)
    }
}
