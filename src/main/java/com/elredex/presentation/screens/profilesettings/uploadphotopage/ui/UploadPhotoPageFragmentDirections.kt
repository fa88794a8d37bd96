/*
 * Builds NavDirections for two global navigation actions. Callers use the companion functions,
 * since the private constructor stops instances from being created.
 */
package com.elredex.presentation.screens.profilesettings.uploadphotopage.ui

import com.justmarkets.NavGraphDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class UploadPhotoPageFragmentDirections private constructor() {


    companion object {
        fun actionGlobalFragmentSplash(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        /**
         * Delegates to NavGraphDirections, which carries the blocked-user argument.
         */
        fun actionGlobalFragmentUserBlocked(argument: BlockedUserArgument): NavDirections =
                NavGraphDirections.actionGlobalFragmentUserBlocked(argument)

    }
}
