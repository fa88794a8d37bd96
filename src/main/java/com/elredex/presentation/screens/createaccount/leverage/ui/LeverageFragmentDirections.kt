/*
 * Supplies navigation actions reachable from the leverage screen: a global move to the splash
 * screen with no arguments, and a global move to the blocked-user screen. The private constructor
 * leaves the companion functions as the only entry points.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui

import com.justmarkets.NavGraphDirections
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R

class LeverageFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    // Builds the global action to the blocked-user screen carrying the given argument
    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)
  }
}
