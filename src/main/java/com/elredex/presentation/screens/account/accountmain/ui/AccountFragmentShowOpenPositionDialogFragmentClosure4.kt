/*
 * Turns dismissal of the open position dialog into an action sent to the account fragment's view
 * model.
 */
package com.elredex.presentation.screens.account.accountmain.ui

import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction

/**
 * Dismiss callback of the open position dialog.
 */
internal class AccountFragmentShowOpenPositionDialogFragmentClosure4(
  private val receiver: AccountFragment,
) : () -> Unit {
  override fun invoke() {
    // This is the same dismissal action the pending position dialog sends.
    receiver.viewModel.obtainAction(AccountAction.OnDialogDismissed)
  }
}
