/*
 * Builds the NavDirections that lead away from the blocked-user screen: to the welcome page, to
 * the splash screen, or through the global action that opens this screen with an argument. The
 * global action delegates to NavGraphDirections.
 */
package com.elredex.presentation.screens.blockeduser.ui

import com.justmarkets.NavGraphDirections
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R

class BlockedUserFragmentDirections private constructor() {
    companion object {
        // Global action that carries the blocked user argument
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

        /**
         * ActionOnlyNavDirections carries only the action id and an empty argument bundle.
         */
        fun blockedUserToWelcomePage(): NavDirections = ActionOnlyNavDirections(R.id.blockedUserToWelcomePage)

        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)
    }
}
