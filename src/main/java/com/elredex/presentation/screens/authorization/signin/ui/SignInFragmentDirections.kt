/*
 * Builds the navigation directions used to leave the sign-in screen. The blocked-user action
 * delegates to NavGraphDirections, the splash and reset-password actions carry only an action id,
 * and the create-pin action is a data class that packs its CreatePinType into a Bundle. The
 * private constructor leaves the companion functions as the only way to get these directions.
 */
package com.elredex.presentation.screens.authorization.signin.ui

import android.os.Bundle
import android.os.Parcelable
import com.justmarkets.NavGraphDirections
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.justmarkets.R
import java.io.Serializable

class SignInFragmentDirections private constructor() {
    companion object {
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun signInToCreatePin(createPinType: CreatePinType): NavDirections =
            SignInToCreatePin(createPinType)

        fun signInToResetPasswordEmail(): NavDirections =
            ActionOnlyNavDirections(R.id.signInToResetPasswordEmail)
    }

    data class SignInToCreatePin(
        val createPinType: CreatePinType
    ) : NavDirections {
        override val actionId: Int = R.id.signInToCreatePin

        // A new bundle is built on every access
        override val arguments: Bundle
            get() = Bundle().apply {
                // The check is on the declared class rather than the value, so every instance
                // takes the same branch. Parcelable is tested first, so a type implementing both
                // interfaces is stored as Parcelable. Enums take the Serializable branch.
                if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
                    // The receiving screen must read the argument under this same key.
                    putParcelable("createPinType", createPinType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
                    putSerializable("createPinType", createPinType as Serializable)
                } else {
                    // This throws only when arguments is read, which happens during navigation
                    // rather than when SignInToCreatePin is constructed.
                    throw UnsupportedOperationException(CreatePinType::class.java.name + " must implement Parcelable " +
                            "or Serializable or must be an Enum.")
                }
            }
    }
}
