/*
 * Builds the navigation targets for leaving the finish screen. One typed action leads to sign-in
 * and carries an email argument. A holder that cannot be instantiated exposes factories, through
 * its companion, for that action and for two global actions.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R
import app.graphql.ActionGlobalFragmentUserBlocked

class ResetPasswordFinishFragmentDirections private constructor() {
    /**
     * The email defaults to an empty string. As a data class, two instances are equal when their
     * emails match.
     */
    data class ResetPasswordFinishToSignIn(val email: String = "") : NavDirections {
        override val actionId: Int
            get() = R.id.resetPasswordFinishToSignIn

        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read, and it always contains the "email" key, even
                // when the value is empty.
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    companion object {
        fun resetPasswordFinishToSignIn(email: String = ""): NavDirections =
            ResetPasswordFinishToSignIn(email)

        /**
         * This action carries no arguments, only the action id.
         */
        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)


        fun actionGlobalFragmentUserBlocked(argument: BlockedUserArgument): NavDirections =
            ActionGlobalFragmentUserBlocked(argument)
    }
}
