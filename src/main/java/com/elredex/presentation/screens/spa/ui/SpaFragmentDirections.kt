/*
 * Builds the NavDirections the SPA screen navigates with, each pairing an action id from R.id with
 * the arguments that action needs. Actions without arguments are wrapped in
 * ActionOnlyNavDirections, while the three data classes build their argument Bundle each time
 * arguments is read. Object arguments go into the Bundle as Parcelable or Serializable depending
 * on a runtime type check, and the keys used there must match what each destination reads. The
 * private constructor stops instantiation; callers use the companion factory methods.
 */
package com.elredex.presentation.screens.spa.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import com.justmarkets.R
import java.io.Serializable

class SpaFragmentDirections private constructor() {

  /**
   * Kept private so callers reach it only through actionGlobalFragmentUserBlocked, which returns
   * it typed as plain NavDirections.
   */
  private data class ActionGlobalFragmentUserBlocked(
    private val blockedUserArgument: BlockedUserArgument,
  ) : NavDirections {

    override val actionId: Int = R.id.action_global_fragmentUserBlocked

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
          result.putParcelable(
            "blockedUserArgument",
            this.blockedUserArgument as Parcelable
          )
        } else if (Serializable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
          result.putSerializable(
            "blockedUserArgument",
            this.blockedUserArgument as Serializable
          )
        } else {
          throw UnsupportedOperationException(
            "${BlockedUserArgument::class.java.name} must implement Parcelable or Serializable or must be an Enum."
          )
        }
        return result
      }
  }

  /**
   * The accountId is stored as a plain string under "accountId", so no Parcelable or Serializable
   * check is needed.
   */
  data class SpaToAccountSettingsLeverage(val accountId: String) : NavDirections {

    override val actionId: Int = R.id.spaToAccountSettingsLeverage

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        return result
      }
  }

  data class SpaToCreateAccountMain(
    val createAccountMainArguments: CreateAccountMainArgument,
  ) : NavDirections {

    override val actionId: Int = R.id.spaToCreateAccountMain

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first; a type that is neither Parcelable nor Serializable fails
        // only when arguments is read, not when the direction is created.
        if (Parcelable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
          result.putParcelable(
            "createAccountMainArguments",
            this.createAccountMainArguments as Parcelable
          )
        } else if (Serializable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
          result.putSerializable(
            "createAccountMainArguments",
            this.createAccountMainArguments as Serializable
          )
        } else {
          throw UnsupportedOperationException(
            "${CreateAccountMainArgument::class.java.name} must implement Parcelable or Serializable or must be an Enum."
          )
        }
        return result
      }
  }

  companion object {

    /**
     * Navigates to the splash destination and carries no arguments.
     */
    fun actionGlobalFragmentSplash(): NavDirections =
      ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
      ActionGlobalFragmentUserBlocked(blockedUserArgument)

    fun spaToAccountSettingsLeverage(accountId: String): NavDirections =
      com.elredex.presentation.screens.spa.ui.SpaFragmentDirections.SpaToAccountSettingsLeverage(
        accountId
      )

    fun spaToCreateAccountMain(createAccountMainArguments: CreateAccountMainArgument): NavDirections =
      SpaToCreateAccountMain(createAccountMainArguments)

    fun spaToMainPage(): NavDirections =
      ActionOnlyNavDirections(R.id.spaToMainPage)

    fun spaToPersonalDataPage(): NavDirections =
      ActionOnlyNavDirections(R.id.spaToPersonalDataPage)

    fun spaToWelcomePage(): NavDirections =
      ActionOnlyNavDirections(R.id.spaToWelcomePage)
  }
}
