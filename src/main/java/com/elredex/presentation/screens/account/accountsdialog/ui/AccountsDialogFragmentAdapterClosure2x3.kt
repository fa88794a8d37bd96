/*
 * Wraps AccountsDialogFragment.onCreateDemoAccountClicked as a bound zero-argument Unit function,
 * so it can be handed to code expecting a () -> Unit callback.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui

import kotlin.Function0
import closures.BoundReference as FunctionReference

// Bound reference to AccountsDialogFragment::onCreateDemoAccountClicked
internal class AccountsDialogFragmentAdapterClosure2x3(receiver: Any?) : FunctionReference(
    0, receiver, AccountsDialogFragment::class.java,
    "onCreateDemoAccountClicked",
    "onCreateDemoAccountClicked()V", 0), Function0<Unit> {
    /**
     * The cast runs on every call, so a null or wrongly typed receiver fails only when invoked.
     */
    override fun invoke() {
        (this.receiver as AccountsDialogFragment).onCreateDemoAccountClicked()
    }
}
