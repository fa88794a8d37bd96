/*
 * Builds the navigation directions that lead away from the account settings screen. Each nested
 * data class pairs a fixed action id with a Bundle of its arguments, and the companion's factory
 * functions hand them out typed only as NavDirections. The global actions take another route: the
 * blocked-user action is delegated to NavGraphDirections, and the splash action is an
 * ActionOnlyNavDirections that carries no arguments. Every read of a class's arguments property
 * builds a new Bundle.
 */
package com.elredex.presentation.screens.account.accountsettings.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.justmarkets.NavGraphDirections
import com.justmarkets.R
import java.io.Serializable

class AccountSettingsFragmentDirections private constructor() {
  data class AccountSettingsToChangePassword(
    public val changePasswordType: ChangePasswordType,
  ) : NavDirections {
    public override val actionId: Int = R.id.accountSettingsToChangePassword

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable. A type that implements neither throws only when arguments is read, not when
        // the directions object is created.
        if (Parcelable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
          result.putParcelable("changePasswordType", this.changePasswordType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
          result.putSerializable("changePasswordType", this.changePasswordType as Serializable)
        } else {
          throw UnsupportedOperationException(ChangePasswordType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class AccountSettingsToAccountLeverage(
    public val accountId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.accountSettingsToAccountLeverage

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The destination must read this value back under the same "accountId" key.
        result.putString("accountId", this.accountId)
        return result
      }
  }

  data class AccountSettingsToSpa(
    public val spaArguments: SpaArgument,
  ) : NavDirections {
    public override val actionId: Int = R.id.accountSettingsToSpa

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // This follows the same order as the change-password check: Parcelable first, then
        // Serializable, and otherwise it throws when arguments is read.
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

  public companion object {
    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

    /**
     * This action only needs its id, so it takes no parameters and puts nothing in a Bundle.
     */
    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun accountSettingsToChangePassword(changePasswordType: ChangePasswordType):
        NavDirections = AccountSettingsToChangePassword(changePasswordType)

    public fun accountSettingsToAccountLeverage(accountId: String): NavDirections =
        AccountSettingsToAccountLeverage(accountId)

    public fun accountSettingsToSpa(spaArguments: SpaArgument): NavDirections =
        AccountSettingsToSpa(spaArguments)
  }
}
