/*
 * Builds the NavDirections for each route out of the splash screen. Most routes are bare action
 * ids. Sign-in carries an email, and the user-blocked route is passed on to the graph-wide
 * directions together with its argument.
 */
package com.elredex.presentation.screens.splash.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.justmarkets.NavGraphDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.justmarkets.R

/**
 * No instances are made, so callers go through the companion factories.
 */
class SplashFragmentDirections private constructor() {

    /**
     * As a data class, two values with the same email compare equal.
     */
    data class SplashToSignIn(
        val email:String = ""
    ):NavDirections {
        override val actionId:Int = R.id.splashToSignIn

        /**
         * A new bundle is built on each read, and the "email" key is always written, even when the
         * default is used.
         */
        override val arguments:Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("email", this.email)
                return bundle
            }
    }

    companion object {
        fun actionGlobalFragmentSplash():NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_fragment_splash)
        }

        fun actionGlobalFragmentUserBlocked(blockedUserArgument:BlockedUserArgument ):NavDirections {
            // This delegates to the shared graph directions instead of building a local action.
            return NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)
        }

        fun splashToLogin():NavDirections {
            return ActionOnlyNavDirections(R.id.splashToLogin)
        }

        fun splashToSignIn(
            email:String = ""
        ):NavDirections {
            return SplashToSignIn(
                email
            )
        }

        fun splashToUpdateApp():NavDirections {
            return ActionOnlyNavDirections(R.id.splashToUpdateApp)
        }

        fun splashToWelcomePage():NavDirections {
            return ActionOnlyNavDirections(R.id.splashToWelcomePage)
        }
    }
}
