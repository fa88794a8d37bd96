/*
 * Gives the confirm-code screen one factory per outgoing navigation action, and each factory
 * returns a NavDirections for a NavController. Four of the actions take no arguments and only wrap
 * an R.id action id. The blocked-user action hands its BlockedUserArgument to NavGraphDirections.
 */
package com.elredex.presentation.screens.confirmationcode.ui

import com.justmarkets.NavGraphDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Because the constructor is private, the companion functions are the only entry points.
 */
public class ConfirmCodeFragmentDirections private constructor() {
  public companion object {
    public fun confirmCodeToCreateAccountFinal(): NavDirections =
        ActionOnlyNavDirections(R.id.confirmCodeToCreateAccountFinal)

    public fun confirmCodeToProfileSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.confirmCodeToProfileSettings)

    public fun confirmCodeToAccountSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.confirmCodeToAccountSettings)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections {
      return NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)
    }

    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)
  }
}
