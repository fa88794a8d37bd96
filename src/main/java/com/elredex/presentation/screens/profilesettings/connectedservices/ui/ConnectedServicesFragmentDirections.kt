/*
 * Supplies this screen's navigation directions to two global destinations: the splash screen,
 * which takes no arguments, and the blocked-user screen, whose argument is handed to
 * NavGraphDirections.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.ui

import com.justmarkets.NavGraphDirections
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
public class ConnectedServicesFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections =
        NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)
  }
}
