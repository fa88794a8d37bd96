/*
 * Builds the navigation directions that lead away from the PIN check screen, each pairing a
 * destination action id with an argument Bundle. Actions without arguments are plain
 * ActionOnlyNavDirections. The two data classes each carry one argument and pack it into a new
 * Bundle every time arguments is read. The blocked-user action is handed to NavGraphDirections, so
 * it yields the same object as the graph-wide action.
 */
package com.elredex.presentation.screens.checkpin.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.justmarkets.R
import java.io.Serializable
import com.justmarkets.NavGraphDirections

/**
 * The private constructor means nothing creates an instance; callers use only the companion
 * factories.
 */
class CheckPinFragmentDirections private constructor() {
  data class CheckPinToCreatePin(
    val createPinType: CreatePinType
  ) : NavDirections {
    public override val actionId: Int = R.id.checkPinToCreatePin

    public override val arguments: Bundle
      @CheckResult
      get() {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type that implements both is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
          result.putParcelable("createPinType", this.createPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
          result.putSerializable("createPinType", this.createPinType as Serializable)
        } else {
          // The failure comes when arguments is read, not when the direction object is
          // constructed.
          throw UnsupportedOperationException(CreatePinType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class CheckPinToBiometricRequest(
    val biometricRequestType: BiometricRequestType
  ) : NavDirections {
    public override val actionId: Int = R.id.checkPinToBiometricRequest

    public override val arguments: Bundle
      @CheckResult
      get() {
        val result = Bundle()
        // The same Parcelable-then-Serializable choice as in CheckPinToCreatePin, stored under the
        // biometricRequestType key.
        if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
          result.putParcelable("biometricRequestType", this.biometricRequestType as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
          result.putSerializable("biometricRequestType", this.biometricRequestType as
              Serializable)
        } else {
          throw UnsupportedOperationException(BiometricRequestType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

    public fun checkPinToWelcomePage(): NavDirections =
        ActionOnlyNavDirections(R.id.checkPinToWelcomePage)

    public fun checkPinToCreatePin(createPinType: CreatePinType): NavDirections =
        CheckPinToCreatePin(createPinType)

    public fun checkPinToBiometricRequest(biometricRequestType: BiometricRequestType): NavDirections
        = CheckPinToBiometricRequest(biometricRequestType)
  }
}
