package com.justmarkets

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.graphql.ActionGlobalFragmentUserBlocked
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument

class NavGraphDirections private constructor() {
    companion object {
        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            ActionGlobalFragmentUserBlocked(blockedUserArgument)
    }
}
