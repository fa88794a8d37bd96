/*
 * Builds the navigation actions that leave the trade detail screen. Three actions each carry one
 * argument object under a fixed key, one navigates to the splash destination with no arguments,
 * and one hands off to the app-wide graph directions for the blocked-user screen. Callers pass the
 * returned NavDirections to a navigation controller, which reads actionId and arguments. Each
 * arguments getter builds a fresh Bundle and picks Parcelable before Serializable by checking the
 * argument's declared class. A class that implements neither makes reading arguments throw.
 */
package com.elredex.presentation.screens.trade.detail.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.justmarkets.NavGraphDirections
import com.justmarkets.R
import java.io.Serializable

/**
 * The private constructor keeps instances from being made, so only the companion factories are
 * used.
 */
class TradeDetailFragmentDirections private constructor() {
    data class TradeDetailToTerminal(
        val terminalArguments: TerminalArgument
    ) : NavDirections {
        override val actionId: Int = R.id.tradeDetailToTerminal

        override val arguments: Bundle
            /**
             * The casts below would draw warnings, but the isAssignableFrom check in front of each
             * one guards it.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The check runs on the declared class TerminalArgument, not on the runtime
                // object, so the same branch is taken for every instance.
                if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
                    result.putParcelable("terminalArguments", this.terminalArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
                    result.putSerializable("terminalArguments", this.terminalArguments as Serializable)
                } else {
                    // This is thrown when arguments is read, during navigation, not when the
                    // direction object is built.
                    throw UnsupportedOperationException(TerminalArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class TradeDetailToVerificationStubScreen(
        val verificationStubScreenArgument: VerificationStubScreenArgument
    ) : NavDirections {
        override val actionId: Int = R.id.tradeDetailToVerificationStubScreen

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
                    // The key "verificationStubScreenArgument" is singular, unlike the other two
                    // keys, and the receiving screen must read this exact string.
                    result.putParcelable("verificationStubScreenArgument", this.verificationStubScreenArgument as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
                    result.putSerializable("verificationStubScreenArgument", this.verificationStubScreenArgument as Serializable)
                } else {
                    throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class TradeDetailToSpa(
        val spaArguments: SpaArgument
    ) : NavDirections {
        override val actionId: Int = R.id.tradeDetailToSpa

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
                    // The Parcelable branch comes first, so a class that implements both
                    // interfaces is stored with putParcelable.
                    result.putParcelable("spaArguments", this.spaArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
                    result.putSerializable("spaArguments", this.spaArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(SpaArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * The declared return type is NavDirections, so callers see only actionId and arguments,
         * while equality still compares the wrapped argument.
         */
        fun tradeDetailToTerminal(terminalArguments: TerminalArgument): NavDirections =
                TradeDetailToTerminal(terminalArguments)

        fun tradeDetailToVerificationStubScreen(verificationStubScreenArgument: VerificationStubScreenArgument):
                NavDirections = TradeDetailToVerificationStubScreen(verificationStubScreenArgument)

        fun tradeDetailToSpa(spaArguments: SpaArgument): NavDirections =
                TradeDetailToSpa(spaArguments)

        /**
         * This action carries an empty argument set, so its id alone selects the destination.
         */
        fun actionGlobalFragmentSplash(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        // Global action, provided by the navigation graph's directions
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
                NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)
    }
}
