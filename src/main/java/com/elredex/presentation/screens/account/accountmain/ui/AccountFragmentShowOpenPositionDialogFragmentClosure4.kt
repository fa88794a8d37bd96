package com.elredex.presentation.screens.account.accountmain.ui

import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction

/**
 * Dismiss callback of the open position dialog.
 */
internal object AccountFragmentShowOpenPositionDialogFragmentClosure4 : () -> Unit {
  /**
   * A stateless singleton, so one shared instance serves every dialog shown.
   */
  override fun invoke() {
    AccountAction.OnDialogDismissed
  }
}
