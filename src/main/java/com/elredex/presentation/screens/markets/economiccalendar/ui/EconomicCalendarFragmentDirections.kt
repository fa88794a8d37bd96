/*
 * Navigation directions available from the economic calendar screen. Both are global actions,
 * exposed as companion factories because the class cannot be instantiated.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui

import com.justmarkets.NavGraphDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class EconomicCalendarFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * Delegates to NavGraphDirections, which builds the directions carrying the argument.
     */
    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections = NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)
  }
}
