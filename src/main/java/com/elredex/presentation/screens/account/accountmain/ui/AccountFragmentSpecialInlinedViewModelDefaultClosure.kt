package com.elredex.presentation.screens.account.accountmain.ui

import androidx.fragment.app.Fragment

/**
 * Default view model store owner producer: the fragment itself.
 */
class AccountFragmentSpecialInlinedViewModelDefaultClosure(
  private val fragment: Fragment,
) : () -> Fragment {
  /**
   * Returns the same fragment on every call, so its store holds the view model.
   */
  override fun invoke(): Fragment = fragment
}
