/*
 * Builds the navigation actions available from the partnership screen. The companion's factories
 * return NavDirections. One is an action-only route to splash, one goes to the spa screen carrying
 * a SpaArgument, and one goes to the blocked-user screen, delegated to the graph-wide directions.
 */
package com.elredex.presentation.screens.partnership.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.justmarkets.NavGraphDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.justmarkets.R
import java.io.Serializable

class PartnershipFragmentDirections private constructor() {
  companion object {
    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun partnershipToSpa(spaArguments: SpaArgument): NavDirections =
        PartnershipToSpa(spaArguments)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)
  }

  data class PartnershipToSpa(
    val spaArguments: SpaArgument
  ) : NavDirections {
    override val actionId: Int = R.id.partnershipToSpa

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The checks test the declared SpaArgument type, not the runtime object, so every call for
        // a given SpaArgument takes the same branch. Parcelable wins when both apply, and the
        // exception is thrown only when neither applies. A new Bundle is built on each read of
        // arguments.
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putParcelable("spaArguments", this.spaArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putSerializable("spaArguments", this.spaArguments as Serializable)
        } else {
          throw UnsupportedOperationException(SpaArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
