/*
 * Builds the NavDirections objects the repeat-PIN screen navigates with, each pairing an action id
 * from R.id with an argument Bundle. Actions that take no arguments are wrapped in
 * ActionOnlyNavDirections. The two actions that carry a type get their own data classes, whose
 * arguments getter writes the value as Parcelable or Serializable, chosen at runtime, under a
 * fixed key that the destination must read. The private constructor leaves the companion factories
 * as the only way to get these objects.
 */
package com.elredex.presentation.screens.createrepeatpin.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentUserBlocked

class CreateRepeatPinFragmentDirections private constructor() {
    /**
     * As a data class, two instances with equal biometricRequestType compare equal; arguments
     * builds a new Bundle on every read.
     */
    data class RepeatPinToBiometricRequest(
        val biometricRequestType: BiometricRequestType
    ) : NavDirections {
        override val actionId: Int = R.id.repeatPinToBiometricRequest

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key "biometricRequestType" must match the argument name the destination
                // reads; a type implementing both interfaces is stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
                    result
                        .putParcelable("biometricRequestType", this.biometricRequestType as Parcelable)
                } else if (Serializable::class.java
                        .isAssignableFrom(BiometricRequestType::class.java)
                ) {
                    result
                        .putSerializable(
                            "biometricRequestType",
                            this.biometricRequestType as Serializable
                        )
                } else {
                    // Thrown when arguments is read during navigation, not when the directions
                    // object is created.
                    throw UnsupportedOperationException(
                        BiometricRequestType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                return result
            }
    }

    data class RepeatPinToAdditionalScreen(
        val additionalScreenType: AdditionalScreenType
    ) : NavDirections {
        override val actionId: Int = R.id.repeatPinToAdditionalScreen

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uses the same Parcelable-then-Serializable order as RepeatPinToBiometricRequest,
                // under the key "additionalScreenType".
                if (Parcelable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
                    result
                        .putParcelable("additionalScreenType", this.additionalScreenType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(
                        AdditionalScreenType::class.java
                    )
                ) {
                    result
                        .putSerializable(
                            "additionalScreenType", this.additionalScreenType as Serializable
                        )
                } else {
                    throw UnsupportedOperationException(
                        AdditionalScreenType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                return result
            }
    }

    companion object {
        /**
         * Takes no arguments, so navigation uses only the action id and an empty Bundle.
         */
        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(
            R.id.action_global_fragment_splash
        )

        fun repeatPinToMainPage(): NavDirections = ActionOnlyNavDirections(R.id.repeatPinToMainPage)

        fun repeatPinToProfileSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.repeatPinToProfileSettings)

        /**
         * Returns the data class typed as NavDirections, so callers depend only on actionId and
         * arguments.
         */
        fun repeatPinToBiometricRequest(
            biometricRequestType: BiometricRequestType
        ): NavDirections = RepeatPinToBiometricRequest(biometricRequestType)

        fun repeatPinToAdditionalScreen(
            additionalScreenType: AdditionalScreenType
        ): NavDirections = RepeatPinToAdditionalScreen(additionalScreenType)

        /**
         * Passes the blocked-user argument unchanged to ActionGlobalFragmentUserBlocked.
         */
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            ActionGlobalFragmentUserBlocked(blockedUserArgument)
    }
}
