package com.elredex.presentation.screens.account.accountmain.ui

import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction

/**
 * Dismiss callback of the pending position dialog.
 */
internal object AccountFragmentShowPendingPositionDialogFragmentClosure4 : () -> Unit {
  /**
   * A stateless singleton, so one shared instance serves every dialog shown.
   */
  override fun invoke() {
    AccountAction.OnDialogDismissed
  }
}
