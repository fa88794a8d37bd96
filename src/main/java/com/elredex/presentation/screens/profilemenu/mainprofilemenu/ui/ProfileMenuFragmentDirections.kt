/*
 * Builds navigation requests for the profile menu. Each companion function returns a NavDirections
 * that pairs an action id with a Bundle of arguments. Actions without arguments use
 * ActionOnlyNavDirections. The Spa and Bonuses actions use the two data classes below, which fill
 * their Bundle when `arguments` is read. The blocked-user action is handed to NavGraphDirections.
 * The private constructor means the class is never instantiated, so callers use only the companion
 * functions.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui

import android.os.Bundle
import android.os.Parcelable

import com.justmarkets.NavGraphDirections

import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.justmarkets.R

import java.io.Serializable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ProfileMenuFragmentDirections private constructor() {
    data class ProfileMenuToSpa(val spaArguments: SpaArgument) : NavDirections {
        override val actionId: Int = R.id.profileMenuToSpa
        /**
         * Each read of `arguments` builds a new Bundle. The check runs on the SpaArgument class at
         * runtime, and Parcelable is tried before Serializable.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
                    result.putParcelable("spaArguments", this.spaArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
                    result.putSerializable("spaArguments", this.spaArguments as Serializable)
                } else {
                    // The failure happens when `arguments` is read, not when ProfileMenuToSpa is
                    // constructed.
                    throw UnsupportedOperationException(
                        SpaArgument::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    data class ProfileMenuToBonuses(val needShowRaF: Boolean) : NavDirections {
        override val actionId: Int = R.id.profileMenuToBonuses
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A Boolean fits into a Bundle directly, so no type check is needed. The value is
                // stored under the key "needShowRaF".
                result.putBoolean("needShowRaF", this.needShowRaF)
                return result
            }
    }

    companion object {
        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        /**
         * Delegates to NavGraphDirections, so the action id and the argument packing are set there
         * rather than here.
         */
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
                NavDirections = NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

        fun profileMenuToProfileSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.profileMenuToProfileSettings)

        fun profileMenuToSpa(spaArguments: SpaArgument): NavDirections =
            ProfileMenuToSpa(spaArguments)

        fun profileMenuToBonuses(needShowRaF: Boolean): NavDirections =
            ProfileMenuToBonuses(needShowRaF)

        fun profileMenuToSwapFreeInfoPage(): NavDirections =
            ActionOnlyNavDirections(R.id.profileMenuToSwapFreeInfoPage)

        fun profileMenuToPartnershipPage(): NavDirections =
            ActionOnlyNavDirections(R.id.profileMenuToPartnershipPage)
    }
}
