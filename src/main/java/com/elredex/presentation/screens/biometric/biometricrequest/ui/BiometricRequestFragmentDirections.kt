/*
 * Builds the navigation directions for every route out of the biometric request screen, each
 * pairing an R.id action id with the arguments Bundle its destination reads. The companion
 * object's factory functions are the entry points. Four routes wrap one typed argument in a data
 * class that packs it under a fixed key, most routes without arguments return
 * ActionOnlyNavDirections, and the user-blocked route hands its argument to
 * ActionGlobalFragmentUserBlocked. Each read of arguments builds a new Bundle, so no state is
 * shared between calls.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import com.justmarkets.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentUserBlocked

/**
 * The private constructor means this class is never instantiated; routes come from the companion
 * functions or from the nested data classes directly.
 */
class BiometricRequestFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal checkPinType are equal and share a hash code.
   */
  public data class BiometricRequestToCheckPin(
    public val checkPinType: CheckPinType,
  ) : NavDirections {
    public override val actionId: Int = R.id.biometricRequestToCheckPin

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class, not the runtime value, so the branch is fixed for
        // CheckPinType; a Kotlin enum takes the Serializable branch because java.lang.Enum
        // implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(CheckPinType::class.java)) {
          // The key string must match the argument name the destination reads back; renaming it on
          // one side only leaves the destination without the value.
          result.putParcelable("checkPinType", this.checkPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CheckPinType::class.java)) {
          result.putSerializable("checkPinType", this.checkPinType as Serializable)
        } else {
          // This is reached only if CheckPinType is neither Parcelable nor Serializable, and it
          // throws when arguments is read, not when the directions object is built.
          throw UnsupportedOperationException(CheckPinType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class BiometricRequestToAdditionalScreen(
    public val additionalScreenType: AdditionalScreenType,
  ) : NavDirections {
    public override val actionId: Int = R.id.biometricRequestToAdditionalScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This uses the same Parcelable-then-Serializable dispatch as the check-pin route, applied
        // to AdditionalScreenType.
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

  /**
   * This uses the same argument key as the auth route below; only actionId differs, so the action,
   * not the argument, decides which finish destination opens.
   */
  public data class BiometricRequestToBiometricFinishForProfileSettings(
    public val biometricRequestType: BiometricRequestType,
  ) : NavDirections {
    public override val actionId: Int = R.id.biometricRequestToBiometricFinishForProfileSettings

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch choice depends only on BiometricRequestType's declared interfaces, so it is
        // the same here and in the auth route.
        if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
          result.putParcelable("biometricRequestType", this.biometricRequestType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
          result.putSerializable("biometricRequestType", this.biometricRequestType as Serializable)
        } else {
          throw UnsupportedOperationException(BiometricRequestType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class BiometricRequestToBiometricFinishForAuth(
    public val biometricRequestType: BiometricRequestType,
  ) : NavDirections {
    public override val actionId: Int = R.id.biometricRequestToBiometricFinishForAuth

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
          result.putParcelable("biometricRequestType", this.biometricRequestType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
          result.putSerializable("biometricRequestType", this.biometricRequestType as Serializable)
        } else {
          throw UnsupportedOperationException(BiometricRequestType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections supplies an empty Bundle, so the splash destination receives no
     * arguments.
     */
    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * Argument packing for blockedUserArgument happens inside ActionGlobalFragmentUserBlocked, not
     * in this class.
     */
    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = ActionGlobalFragmentUserBlocked(blockedUserArgument)

    public fun biometricRequestToCheckPin(checkPinType: CheckPinType): NavDirections =
        BiometricRequestToCheckPin(checkPinType)

    public fun biometricRequestToAdditionalScreen(additionalScreenType: AdditionalScreenType):
        NavDirections = BiometricRequestToAdditionalScreen(additionalScreenType)

    public fun biometricRequestToBiometricFinishForProfileSettings(biometricRequestType:
        BiometricRequestType): NavDirections =
        BiometricRequestToBiometricFinishForProfileSettings(biometricRequestType)

    public fun biometricRequestToBiometricFinishForAuth(biometricRequestType: BiometricRequestType):
        NavDirections = BiometricRequestToBiometricFinishForAuth(biometricRequestType)

    /**
     * Like splash and main page, this route carries only an action id and an empty Bundle.
     */
    public fun biometricRequestToProfileSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.biometricRequestToProfileSettings)

    public fun biometricRequestToMainPage(): NavDirections =
        ActionOnlyNavDirections(R.id.biometricRequestToMainPage)
  }
}
