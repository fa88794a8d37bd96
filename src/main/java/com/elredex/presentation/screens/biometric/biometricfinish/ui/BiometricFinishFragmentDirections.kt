/*
 * Defines the navigation actions that leave the biometric finish screen. Actions with no arguments
 * become ActionOnlyNavDirections built from R.id values. The global blocked-user action is
 * delegated to NavGraphDirections. The move to the additional screen is a data class whose
 * arguments bundle carries an AdditionalScreenType.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.ui

import android.os.Bundle
import android.os.Parcelable
import com.justmarkets.NavGraphDirections
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import java.io.Serializable

/**
 * The private constructor leaves only the companion's factory methods for use.
 */
class BiometricFinishFragmentDirections private constructor() {
    companion object {
        /**
         * Delegates to the graph-wide action, so it builds the same directions as when the action
         * is used from any other screen.
         */
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
                NavDirections = NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

        fun biometricFinishToMainPage(): NavDirections =
            ActionOnlyNavDirections(R.id.biometricFinishToMainPage)

        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun biometricFinishToAdditionalScreen(
            additionalScreenType: AdditionalScreenType
        ): NavDirections = BiometricFinishToAdditionalScreen(additionalScreenType)
    }

    /**
     * As a data class, two instances with the same screen type are equal, which matters when
     * directions are compared or emitted as news.
     */
    data class BiometricFinishToAdditionalScreen(
        val additionalScreenType: AdditionalScreenType
    ) : NavDirections {
        override val actionId: Int = R.id.biometricFinishToAdditionalScreen

        /**
         * Builds a new Bundle on every read. The type check runs here, so a type that is neither
         * Parcelable nor Serializable throws only when navigation reads the arguments, not when
         * the object is created.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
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
}
