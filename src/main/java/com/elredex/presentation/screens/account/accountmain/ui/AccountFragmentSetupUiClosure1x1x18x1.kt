/*
 * Function object that can be passed wherever a (Long, Int?) -> Unit is expected, and that reaches
 * the fragment when invoked.
 */
package com.elredex.presentation.screens.account.accountmain.ui

/**
 * Forwards a position click to [AccountFragment.onAccountPositionClicked].
 */
internal class AccountFragmentSetupUiClosure1x1x18x1(
  private val receiver: AccountFragment,
) : (Long, Int?) -> Unit {
  /**
   * Both arguments reach the fragment unchanged, and a null Int stays null.
   */
  override fun invoke(p1: Long, p2: Int?) {
    receiver.onAccountPositionClicked(p1, p2)
  }
}
