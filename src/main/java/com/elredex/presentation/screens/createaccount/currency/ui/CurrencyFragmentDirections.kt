/*
 * Offers the two global navigation actions reachable from the currency screen: the splash
 * destination with no arguments, and the blocked-user screen, which is passed a
 * BlockedUserArgument.
 */
package com.elredex.presentation.screens.createaccount.currency.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import com.justmarkets.NavGraphDirections

class CurrencyFragmentDirections private constructor() {
  companion object {
    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * Delegates to NavGraphDirections, which builds the directions carrying the argument.
     */
    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)
  }
}
