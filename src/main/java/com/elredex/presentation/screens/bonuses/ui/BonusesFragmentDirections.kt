/*
 * Supplies the navigation actions available from the bonuses screen: a global jump to splash, a
 * global jump to the blocked-user screen that forwards to NavGraphDirections, and a local action
 * to the spa screen whose SpaArgument is packed into a Bundle. The constructor is private, so
 * callers use the companion functions.
 */
package com.elredex.presentation.screens.bonuses.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.justmarkets.R
import java.io.Serializable
import com.justmarkets.NavGraphDirections

class BonusesFragmentDirections private constructor() {
  companion object {
    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

    fun bonusesToSpa(spaArguments: SpaArgument): NavDirections =
        BonusesToSpa(spaArguments)
  }

  data class BonusesToSpa(
    val spaArguments: SpaArgument
  ) : NavDirections {
    override val actionId: Int = R.id.bonusesToSpa

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read. Parcelable is checked before Serializable, and a
        // SpaArgument implementing neither makes this getter throw UnsupportedOperationException.
        val result = Bundle()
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
