/*
 * Builds the navigation actions that lead away from the account-creation main screen, each as a
 * NavDirections object holding an action id and an argument Bundle. The private constructor means
 * the outer class has no instances, so callers use the companion factory functions. Each factory
 * returns one of two kinds of object: an argument-free ActionOnlyNavDirections, or a nested data
 * class that wraps one argument. That data class turns its argument into a Bundle each time
 * arguments is read.
 */
package com.elredex.presentation.screens.createaccount.main.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyArgument
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateArgument
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageArgument
import com.justmarkets.R
import java.io.Serializable

class CreateAccountMainFragmentDirections private constructor() {
    /**
     * Pairs the currency selection action with its CurrencyArgument; as a data class, two
     * instances holding equal arguments compare equal.
     */
    data class CreateAccountToSelectCurrency(val currencyArguments: CurrencyArgument) : NavDirections {
        override val actionId: Int = R.id.createAccountToSelectCurrency
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so nothing is cached between
                // reads.
                val result = Bundle()
                // The check looks at the declared class CurrencyArgument, not the runtime value,
                // so the same branch runs on every call; a type implementing both interfaces goes
                // in as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(CurrencyArgument::class.java)) {
                    // The receiving side can read the value back only under this same key string.
                    result.putParcelable("currencyArguments", this.currencyArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CurrencyArgument::class.java)) {
                    result.putSerializable("currencyArguments", this.currencyArguments as Serializable)
                } else {
                    // Reached only when the declared type implements neither interface; the
                    // exception surfaces when arguments is read, not when the direction object is
                    // created.
                    throw UnsupportedOperationException(CurrencyArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same pattern as the currency action, with LeverageArgument stored under the key
     * "leverageArguments".
     */
    data class CreateAccountToSelectLeverage(val leverageArguments: LeverageArgument) : NavDirections {
        override val actionId: Int = R.id.createAccountToSelectLeverage
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
                    result.putParcelable("leverageArguments", this.leverageArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LeverageArgument::class.java)) {
                    result.putSerializable("leverageArguments", this.leverageArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(LeverageArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same pattern again, storing FixedRateArgument under the key "fixedRateArguments".
     */
    data class CreateAccountToSelectFixedRate(val fixedRateArguments: FixedRateArgument) : NavDirections {
        override val actionId: Int = R.id.createAccountToSelectFixedRate
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
                    result.putParcelable("fixedRateArguments", this.fixedRateArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FixedRateArgument::class.java)) {
                    result.putSerializable("fixedRateArguments", this.fixedRateArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(FixedRateArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Carries ConfirmCodeArguments to the confirmation code screen, following the same
     * Parcelable-then-Serializable choice.
     */
    data class CreateAccountMainToConfirmationCode(val confirmCodeArguments:
            ConfirmCodeArguments) : NavDirections {
        override val actionId: Int = R.id.createAccountMainToConfirmationCode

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
                    // Thrown only if ConfirmCodeArguments implements neither interface, at the
                    // moment arguments is read.
                    throw UnsupportedOperationException(ConfirmCodeArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Wraps only the global splash action id, so the destination receives no arguments from
         * this call.
         */
        public fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        /** @return com.elredex.presentation.screens.root.ui.RootFragmentDirections.actionGlobalFragmentUserBlocked */
        public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
                NavDirections = com.justmarkets.NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

        /**
         * Returns the data class rather than an ActionOnlyNavDirections, because this action must
         * carry its argument in a Bundle.
         */
        public fun createAccountMainToConfirmationCode(confirmCodeArguments: ConfirmCodeArguments):
                NavDirections = CreateAccountMainToConfirmationCode(confirmCodeArguments)

        /**
         * Argument-free action; no Bundle content travels to the final account-creation step.
         */
        public fun createAccountMainToCreateAccountFinal(): NavDirections = ActionOnlyNavDirections(R.id.createAccountMainToCreateAccountFinal)

        public fun createAccountToMainPage(): NavDirections = ActionOnlyNavDirections(R.id.createAccountToMainPage)

        /**
         * Each argument-taking factory only wraps its value; the Bundle is not built until
         * arguments is read.
         */
        public fun createAccountToSelectCurrency(currencyArguments: CurrencyArgument): NavDirections =
                CreateAccountToSelectCurrency(currencyArguments)

        public fun createAccountToSelectFixedRate(fixedRateArguments: FixedRateArgument):
                NavDirections = CreateAccountToSelectFixedRate(fixedRateArguments)

        public fun createAccountToSelectLeverage(leverageArguments: LeverageArgument): NavDirections =
                CreateAccountToSelectLeverage(leverageArguments)
    }
}
