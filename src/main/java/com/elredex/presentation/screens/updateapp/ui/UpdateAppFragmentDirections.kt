/*
 * Exposes the nav graph's two global actions under this screen's name. The private constructor
 * leaves the companion functions as the only way in.
 */
package com.elredex.presentation.screens.updateapp.ui

import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.NavGraphDirections

class UpdateAppFragmentDirections private constructor() {
    companion object {
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument) =
            NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

        fun actionGlobalFragmentSplash() = NavGraphDirections.actionGlobalFragmentSplash()
    }
}
