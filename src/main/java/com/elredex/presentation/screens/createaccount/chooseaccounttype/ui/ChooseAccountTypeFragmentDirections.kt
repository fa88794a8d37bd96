/*
 * Gives the navigation moves out of the choose-account-type screen as NavDirections objects. Two
 * data classes each pair an action id from R.id with one typed argument that is packed into a
 * Bundle. The companion object hands out these two and two global actions. Navigation code reads
 * actionId and arguments from whatever object is returned. Each read of arguments builds a new
 * Bundle, choosing Parcelable over Serializable by the argument's declared class, and throws
 * UnsupportedOperationException if the class is neither.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.justmarkets.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentUserBlocked

/**
 * The private constructor means instances are never made; callers use only the nested types and
 * the companion functions.
 */
class ChooseAccountTypeFragmentDirections private constructor() {
    data class ChooseAccountTypeToVerificationStubScreen(
        val verificationStubScreenArgument: VerificationStubScreenArgument
    ) : NavDirections {
        override val actionId: Int = R.id.chooseAccountTypeToVerificationStubScreen

        /**
         * Because this is a getter, every access builds a fresh Bundle rather than reusing one.
         * The receiving side must look the value up under the exact key
         * "verificationStubScreenArgument".
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
                    result.putParcelable(
                        "verificationStubScreenArgument",
                        this.verificationStubScreenArgument as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
                    result.putSerializable(
                        "verificationStubScreenArgument",
                        this.verificationStubScreenArgument as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(
                        VerificationStubScreenArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * The bundle key is the exact property spelling createAccountMainArguments, so a reader must
     * use that string and not the argument type's name.
     */
    data class ChooseAccountTypeToCreateAccountMain(
        val createAccountMainArguments: CreateAccountMainArgument
    ) : NavDirections {
        override val actionId: Int = R.id.chooseAccountTypeToCreateAccountMain

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
                    result.putParcelable(
                        "createAccountMainArguments",
                        this.createAccountMainArguments as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
                    result.putSerializable(
                        "createAccountMainArguments",
                        this.createAccountMainArguments as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(
                        CreateAccountMainArgument::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object {
        /**
         * Carries no argument; ActionOnlyNavDirections wraps only the global action id and
         * supplies an empty Bundle.
         */
        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        /**
         * Passes the blocked-user argument straight to ActionGlobalFragmentUserBlocked, which
         * builds the NavDirections.
         */
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            ActionGlobalFragmentUserBlocked(blockedUserArgument)

        /**
         * The data class is returned typed only as NavDirections. Two calls with equal arguments
         * give objects that compare equal, because data classes compare by their properties.
         */
        fun chooseAccountTypeToVerificationStubScreen(
            verificationStubScreenArgument: VerificationStubScreenArgument
        ): NavDirections = ChooseAccountTypeToVerificationStubScreen(verificationStubScreenArgument)

        fun chooseAccountTypeToCreateAccountMain(
            createAccountMainArguments: CreateAccountMainArgument
        ): NavDirections = ChooseAccountTypeToCreateAccountMain(createAccountMainArguments)
    }
}
