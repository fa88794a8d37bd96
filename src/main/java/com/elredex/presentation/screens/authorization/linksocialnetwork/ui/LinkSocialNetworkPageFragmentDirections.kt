/*
 * Builds the NavDirections for each destination that can be reached from the link-social-network
 * screen. The private constructor leaves the companion functions as the only entry points. Three
 * of them return ActionOnlyNavDirections or delegate to NavGraphDirections.
 * linkSocialNetworkToCreatePin wraps its CreatePinType in a data class whose arguments Bundle is
 * built only when it is read.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.justmarkets.NavGraphDirections
import com.justmarkets.R
import java.io.Serializable

class LinkSocialNetworkPageFragmentDirections private constructor() {
    data class LinkSocialNetworkToCreatePin(
        val createPinType: CreatePinType
    ) : NavDirections {
        override val actionId: Int = R.id.linkSocialNetworkToCreatePin

        /**
         * A new Bundle is built on every access, under the key "createPinType", which the
         * destination must read with the same name. If CreatePinType is neither Parcelable nor
         * Serializable, the exception surfaces when the arguments are read during navigation, not
         * when the directions object is created.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
                    result.putParcelable("createPinType", this.createPinType as Parcelable)
                } else
                if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
                    result.putSerializable("createPinType", this.createPinType as Serializable)
                } else
                {
                    throw UnsupportedOperationException(CreatePinType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionGlobalFragmentSplash(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        /**
         * The call delegates to the graph-wide directions, so both the action id and the way
         * blockedUserArgument is packed come from NavGraphDirections.
         */
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
                NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

        fun linkSocialNetworkToResetPasswordEmail(): NavDirections =
                ActionOnlyNavDirections(R.id.linkSocialNetworkToResetPasswordEmail)

        fun linkSocialNetworkToCreatePin(createPinType: CreatePinType): NavDirections =
                LinkSocialNetworkToCreatePin(createPinType)
    }
}
