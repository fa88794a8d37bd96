/*
 * Builds the navigation directions that leave the create-PIN screen. One is a local action to the
 * repeat-PIN screen that carries the entered pin and its CreatePinType. The other two are global
 * actions: one hands a BlockedUserArgument to NavGraphDirections, and the other goes to splash
 * with no arguments. The constructor is private, so the companion functions are the only way to
 * get these directions.
 */
package com.elredex.presentation.screens.createpin.ui

import android.os.Bundle
import android.os.Parcelable
import com.justmarkets.NavGraphDirections
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.justmarkets.R
import java.io.Serializable

class CreatePinFragmentDirections private constructor() {
    companion object {
        fun createPinToRepeatPin(
            pin: String,
            createPinType: CreatePinType
        ): NavDirections =
            CreatePinToRepeatPin(pin, createPinType)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)
    }

    data class CreatePinToRepeatPin(
        val pin: String,
        val createPinType: CreatePinType
    ) : NavDirections {
        override val actionId: Int = R.id.createPinToRepeatPin

        /**
         * A new Bundle is built on each read, so it always reflects the current pin and type.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("pin", this.pin)
                // Kotlin enums extend java.lang.Enum, which implements Serializable but not
                // Parcelable, so CreatePinType takes the putSerializable branch.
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
}
