/*
 * Builds the navigation directions the profile settings screen can follow. Actions with no
 * arguments are wrapped in ActionOnlyNavDirections by the companion functions. Each of the four
 * actions that carries one argument gets a data class, whose arguments getter puts that value into
 * a fresh Bundle under a fixed key. The destination screen must read back the same key, so
 * renaming a key here breaks that screen. The blocked-user action comes from NavGraphDirections,
 * and the splash action uses a global action id.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui

import android.os.Bundle
import android.os.Parcelable
import com.justmarkets.NavGraphDirections

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.justmarkets.R

import java.io.Serializable

/**
 * The private constructor means no instance is ever made. Callers use only the nested classes and
 * the companion functions.
 */
class ProfileSettingsFragmentDirections private constructor() {
  data class ProfileSettingsToSpa(
    val spaArguments: SpaArgument
  ) : NavDirections {
    /**
     * The action id must match an action declared in the navigation graph, or navigating fails.
     */
    override val actionId: Int = R.id.profileSettingsToSpa

    /**
     * A new Bundle is built on every read, so changes made to a returned bundle are not kept.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces goes in as
        // Parcelable. The cast cannot fail, because the class check has already passed.
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putParcelable("spaArguments", this.spaArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putSerializable("spaArguments", this.spaArguments as Serializable)
        } else {
          // This throws only when arguments is read, at navigation time, not when the object is
          // built. Enums are Serializable in Java, so they take the branch above.
          throw UnsupportedOperationException(SpaArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same pattern as the SPA action, with the value stored under the key "checkPinType".
   */
  data class ProfileSettingsToCheckPin(
    val checkPinType: CheckPinType
  ) : NavDirections {
    override val actionId: Int = R.id.profileSettingsToCheckPin

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CheckPinType::class.java)) {
          result.putParcelable("checkPinType", this.checkPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CheckPinType::class.java)) {
          result.putSerializable("checkPinType", this.checkPinType as Serializable)
        } else {
          throw UnsupportedOperationException(CheckPinType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same pattern, with the value stored under the key "biometricRequestType".
   */
  data class ProfileSettingsToBiometricRequest(
    val biometricRequestType: BiometricRequestType
  ) : NavDirections {
    override val actionId: Int = R.id.profileSettingsToBiometricRequest

    override val arguments: Bundle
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

  /**
   * Same pattern, with the value stored under the key "changePasswordType".
   */
  data class ProfileSettingsToChangePassword(
    val changePasswordType: ChangePasswordType
  ) : NavDirections {
    override val actionId: Int = R.id.profileSettingsToChangePassword

    override val arguments: Bundle
      get() {
        val result = Bundle()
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

  /**
   * The factory functions return the NavDirections interface, so callers never depend on the
   * concrete classes.
   */
  companion object {
    fun profileSettingsToPersonalDataPage(): NavDirections =
        ActionOnlyNavDirections(R.id.profileSettingsToPersonalDataPage)

    fun profileSettingsToWelcomePage(): NavDirections = ActionOnlyNavDirections(R.id.profileSettingsToWelcomePage)

    /**
     * The argument is held as given. Whether it can be stored is checked only later, when
     * arguments is read.
     */
    fun profileSettingsToSpa(spaArguments: SpaArgument): NavDirections = ProfileSettingsToSpa(spaArguments)

    fun profileSettingsToCheckPin(checkPinType: CheckPinType): NavDirections = ProfileSettingsToCheckPin(checkPinType)

    fun profileSettingsToChangeLanguage(): NavDirections = ActionOnlyNavDirections(R.id.profileSettingsToChangeLanguage)

    fun profileSettingsToUploadPhotoPage(): NavDirections =
        ActionOnlyNavDirections(R.id.profileSettingsToUploadPhotoPage)

    fun profileSettingsToBiometricRequest(biometricRequestType: BiometricRequestType):
        NavDirections = ProfileSettingsToBiometricRequest(biometricRequestType)

    fun profileSettingsToChangePassword(changePasswordType: ChangePasswordType): NavDirections =
        ProfileSettingsToChangePassword(changePasswordType)

    fun profileSettingsToConnectedServicesPage(): NavDirections =
        ActionOnlyNavDirections(R.id.profileSettingsToConnectedServicesPage)

    /**
     * This delegates to the shared graph's directions, so the same global action is also reachable
     * from this screen.
     */
    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

    /**
     * This is a global action with no arguments, defined outside this screen's own actions.
     */
    fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)
  }
}
