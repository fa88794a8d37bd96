/*
 * Function object that can be passed wherever a (Long) -> Unit is expected, and that reaches the
 * fragment when invoked.
 */
package com.elredex.presentation.screens.account.accountmain.ui

/**
 * Forwards a close-position click to [AccountFragment.onAccountClosePositionClicked].
 */
internal class AccountFragmentSetupUiClosure1x1x18x2(
  private val receiver: AccountFragment,
) : (Long) -> Unit {
  /**
   * The Long is passed on unchanged.
   */
  override fun invoke(p1: Long) {
    receiver.onAccountClosePositionClicked(p1)
  }
}
