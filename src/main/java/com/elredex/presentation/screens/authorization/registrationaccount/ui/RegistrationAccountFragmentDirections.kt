/*
 * Lists the navigation actions available from the registration account screen. Each action is a
 * NavDirections holding an action id and, where it needs one, an argument Bundle. Only the
 * create-pin action has its own argument class. The others wrap a bare id or delegate to the
 * graph-wide NavGraphDirections.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.ui

import android.os.Bundle
import android.os.Parcelable
import com.justmarkets.NavGraphDirections
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.justmarkets.R
import java.io.Serializable

/**
 * The private constructor means this class is used only through its companion factory functions.
 */
class RegistrationAccountFragmentDirections private constructor() {
  /**
   * Because this is a data class, two instances with equal createPinType values compare equal.
   */
  data class RegistrationAccountToCreatePin(
    val createPinType: CreatePinType
  ) : NavDirections {
    override val actionId: Int = R.id.registrationAccountToCreatePin

    /**
     * The bundle is rebuilt on every read. createPinType goes under "createPinType" as Parcelable
     * if that type implements it, otherwise as Serializable, and the getter throws if it is
     * neither.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
          result.putParcelable("createPinType", this.createPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
          result.putSerializable("createPinType", this.createPinType as Serializable)
        } else {
          throw UnsupportedOperationException(CreatePinType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * An action-only direction carries an empty argument bundle.
     */
    fun registrationAccountToSelectCountry(): NavDirections =
        ActionOnlyNavDirections(R.id.registrationAccountToSelectCountry)

    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * This global action is delegated to NavGraphDirections, so the blocked-user argument is
     * packed by that shared code.
     */
    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

    fun registrationAccountToCreatePin(createPinType: CreatePinType): NavDirections =
        RegistrationAccountToCreatePin(createPinType)
  }
}
