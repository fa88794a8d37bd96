/*
 * Builds the NavDirections for each navigation action that leaves the auth main screen. Each
 * nested data class pairs a fixed action id from R.id with an arguments Bundle built from its
 * properties. The companion factories create these objects and return them typed as NavDirections.
 * Object arguments go into the Bundle under a key equal to the property name: as Parcelable if the
 * class implements it, otherwise as Serializable, otherwise an UnsupportedOperationException is
 * thrown when arguments is read. The two global actions either delegate to NavGraphDirections or
 * carry only an action id.
 */
package com.elredex.presentation.screens.authorization.authmain.ui

import android.os.Bundle
import android.os.Parcelable
import com.justmarkets.NavGraphDirections
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.model.LinkSocialNetworkPageArguments
import com.elredex.presentation.screens.authorization.registrationaccount.ui.model.RegistrationAccountArguments
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.justmarkets.R
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AuthMainFragmentDirections private constructor() {
    /**
     * email defaults to "", so sign-in receives an empty string rather than no key when no email
     * is given.
     */
    data class AuthMainToSignIn(
        val email: String = ""
    ) : NavDirections {
        /**
         * actionId is fixed per class, so data class equality between two instances depends only
         * on email.
         */
        override val actionId: Int = R.id.authMainToSignIn

        /**
         * The getter builds a new Bundle on every read, so changes to one returned Bundle do not
         * carry over to the next read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    /**
     * Reopens auth main with another AuthMainType under the key "authMainType", the same key
     * AuthMainFragmentArgs.fromBundle reads.
     */
    data class AuthMainToAuthMain(
        val authMainType: AuthMainType
    ) : NavDirections {
        override val actionId: Int = R.id.authMainToAuthMain

        override val arguments: Bundle
            /**
             * The casts are suppressed because each one runs only after isAssignableFrom has
             * confirmed the target interface.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Parcelable wins over Serializable when a class implements both.
                if (Parcelable::class.java.isAssignableFrom(AuthMainType::class.java)) {
                    result.putParcelable("authMainType", this.authMainType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthMainType::class.java)) {
                    result.putSerializable("authMainType", this.authMainType as Serializable)
                } else {
                    // The failure surfaces when arguments is read during navigation, not when the
                    // direction object is constructed.
                    throw UnsupportedOperationException(AuthMainType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Passes the PIN creation mode under the key "createPinType".
     */
    data class AuthMainToCreatePin(
        val createPinType: CreatePinType
    ) : NavDirections {
        override val actionId: Int = R.id.authMainToCreatePin

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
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

    /**
     * Passes the page arguments under the key "linkSocialNetworkPageArguments", with the same
     * Parcelable-then-Serializable choice.
     */
    data class AuthMainToLinkSocialNetwork(
        val linkSocialNetworkPageArguments: LinkSocialNetworkPageArguments
    ) : NavDirections {
        override val actionId: Int = R.id.authMainToLinkSocialNetwork

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)) {
                    result.putParcelable("linkSocialNetworkPageArguments", this.linkSocialNetworkPageArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)) {
                    result.putSerializable("linkSocialNetworkPageArguments", this.linkSocialNetworkPageArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(LinkSocialNetworkPageArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Passes the registration arguments under the key "registrationAccountArguments".
     */
    data class AuthMainToRegistrationAccount(
        val registrationAccountArguments: RegistrationAccountArguments
    ) : NavDirections {
        override val actionId: Int = R.id.authMainToRegistrationAccount

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
                    result.putParcelable("registrationAccountArguments", this.registrationAccountArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
                    result.putSerializable("registrationAccountArguments", this.registrationAccountArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(RegistrationAccountArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Each factory returns the NavDirections interface, so callers rely only on actionId and
         * arguments and not on the nested class.
         */
        fun authMainToSignIn(email: String = ""): NavDirections =
                AuthMainToSignIn(email)

        fun authMainToAuthMain(authMainType: AuthMainType): NavDirections =
                AuthMainToAuthMain(authMainType)

        fun authMainToCreatePin(createPinType: CreatePinType): NavDirections =
                AuthMainToCreatePin(createPinType)

        fun authMainToLinkSocialNetwork(linkSocialNetworkPageArguments: LinkSocialNetworkPageArguments):
                NavDirections = AuthMainToLinkSocialNetwork(linkSocialNetworkPageArguments)

        fun authMainToRegistrationAccount(registrationAccountArguments: RegistrationAccountArguments):
                NavDirections = AuthMainToRegistrationAccount(registrationAccountArguments)

        /**
         * Delegates to NavGraphDirections, so this global action builds its id and arguments the
         * same way it does from any other screen.
         */
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
                NavDirections = NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

        /**
         * ActionOnlyNavDirections carries just the action id and supplies an empty arguments
         * Bundle.
         */
        fun actionGlobalFragmentSplash(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_fragment_splash)
    }
}
