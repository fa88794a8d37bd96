/*
 * Builds the navigation directions this screen can use: a global action to the splash screen with
 * no arguments, and a global action to the blocked-user screen that carries a BlockedUserArgument.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import app.graphql.ActionGlobalFragmentUserBlocked

class SwapFreeInfoPageFragmentDirections private constructor() {
  companion object {
    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        ActionGlobalFragmentUserBlocked(blockedUserArgument)
  }
}
