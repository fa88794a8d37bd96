/*
 * Gives the login screen's navigation targets as NavDirections objects. One of them, for the
 * additional screen, packs its argument into a Bundle. The others either carry no arguments or
 * hand off to ActionGlobalFragmentUserBlocked.
 */
package com.elredex.presentation.screens.authorization.login.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentUserBlocked

/**
 * The private constructor means there are no instances; callers use only the companion factories.
 */
class LoginFragmentDirections private constructor() {
  data class LoginToAdditionalScreen(
    public val additionalScreenType: AdditionalScreenType
  ) : NavDirections {
    public override val actionId: Int = R.id.loginToAdditionalScreen

    /**
     * A new Bundle is built on each read, under the key "additionalScreenType".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is checked at run time: Parcelable is tried first, then Serializable, and
        // otherwise it throws. An enum would go through the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
          result.putParcelable("additionalScreenType", this.additionalScreenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
          result.putSerializable("additionalScreenType", this.additionalScreenType as Serializable)
        } else {
          throw UnsupportedOperationException(AdditionalScreenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun loginToAdditionalScreen(additionalScreenType: AdditionalScreenType): NavDirections =
        LoginToAdditionalScreen(additionalScreenType)

    /**
     * ActionOnlyNavDirections carries only the action id, with an empty argument set.
     */
    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun loginToMainPage(): NavDirections =
        ActionOnlyNavDirections(R.id.loginToMainPage)

    public fun loginToWelcomePage(): NavDirections =
        ActionOnlyNavDirections(R.id.loginToWelcomePage)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = ActionGlobalFragmentUserBlocked(blockedUserArgument)
  }
}
