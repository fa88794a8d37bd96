/*
 * Builds the navigation directions that lead away from the welcome screen. Two global actions are
 * covered: one to the blocked-user screen, which is delegated to NavGraphDirections, and one to
 * the splash screen, which takes no arguments. A third action goes to the auth main screen and
 * packs an AuthMainType into its argument Bundle.
 */
package com.elredex.presentation.screens.welcomepage.ui

import android.os.Bundle
import android.os.Parcelable
import com.justmarkets.NavGraphDirections
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import java.io.Serializable

class WelcomePageFragmentDirections private constructor() {
  companion object {
    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

    /**
     * Carries only the action id, so the arguments Bundle is empty.
     */
    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun welcomePageToAuthMain(authMainType: AuthMainType): NavDirections =
        WelcomePageToAuthMain(authMainType)
  }

  /**
   * As a data class, two instances are equal when their authMainType values are equal.
   */
  data class WelcomePageToAuthMain(
    val authMainType: AuthMainType,
  ) : NavDirections {
    override val actionId: Int = R.id.welcomePageToAuthMain

    /**
     * A new Bundle is built on each read under the key "authMainType". Parcelable is tested first,
     * then Serializable. An enum type takes the Serializable branch because Java enums implement
     * Serializable. A type that is neither throws UnsupportedOperationException only when the
     * arguments are read.
     */
    override val arguments: Bundle
      /**
       * The casts are guarded at runtime by the isAssignableFrom checks.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AuthMainType::class.java)) {
          result.putParcelable("authMainType", this.authMainType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthMainType::class.java)) {
          result.putSerializable("authMainType", this.authMainType as Serializable)
        } else {
          throw UnsupportedOperationException(AuthMainType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
