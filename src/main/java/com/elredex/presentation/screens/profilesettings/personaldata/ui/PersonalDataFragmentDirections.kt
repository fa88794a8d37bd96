/*
 * Builds the navigation directions that lead away from the personal data screen, each pairing an
 * action id with a Bundle of arguments. Callers go through the companion factories, which hide the
 * concrete classes behind NavDirections. The two data classes build a new Bundle each time
 * arguments is read.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.justmarkets.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentUserBlocked

class PersonalDataFragmentDirections private constructor() {

    data class PersonalDataToChangeTINPage(
        val tinValue: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.personalDataToChangeTINPage

        /**
         * Because a new Bundle is built on each read, edits to a returned Bundle never flow back
         * into this object.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("tinValue", this.tinValue)
                return result
            }
    }

    data class PersonalDataToSpa(
        val spaArguments: SpaArgument
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.personalDataToSpa

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a type implementing both is stored as
                // Parcelable; the test uses the declared class, not the runtime object.
                if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
                    result.putParcelable("spaArguments", this.spaArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
                    result.putSerializable("spaArguments", this.spaArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(SpaArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun personalDataToChangeTINPage(tinValue: String): NavDirections = PersonalDataToChangeTINPage(tinValue)

        fun personalDataToSpa(spaArguments: SpaArgument): NavDirections = PersonalDataToSpa(spaArguments)

        /**
         * Only an action id is carried, so the destination receives an empty argument Bundle.
         */
        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        /**
         * The let just forwards the non-null argument to the constructor.
         */
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections = blockedUserArgument.let {
            ActionGlobalFragmentUserBlocked(it)
        }
    }
}
