/*
 * Builds the NavDirections for the three navigations out of the change-password screen. The
 * confirmation-code step wraps ConfirmCodeArguments in a data class that rebuilds its arguments
 * Bundle under "confirmCodeArguments" each time it is read. The splash action carries an action id
 * and nothing else. The private constructor leaves the companion factories as the only entry
 * points.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.justmarkets.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentUserBlocked

class ChangePasswordFragmentDirections private constructor() {
    data class ChangePasswordToConfirmationCode(
        val confirmCodeArguments: ConfirmCodeArguments
    ) : NavDirections {
        override val actionId: Int = R.id.changePasswordToConfirmationCode

        /**
         * A new Bundle is built on every read, with Parcelable preferred over Serializable. An
         * unsupported type throws here, when the arguments are read, not when the object is built.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
                    result.putParcelable("confirmCodeArguments",
                            this.confirmCodeArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
                    result.putSerializable("confirmCodeArguments",
                            this.confirmCodeArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(ConfirmCodeArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun changePasswordToConfirmationCode(confirmCodeArguments: ConfirmCodeArguments):
                NavDirections = ChangePasswordToConfirmationCode(confirmCodeArguments)

        /**
         * ActionOnlyNavDirections carries no arguments, so the splash destination receives an
         * empty argument set.
         */
        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
                NavDirections = ActionGlobalFragmentUserBlocked(blockedUserArgument)
    }
}
