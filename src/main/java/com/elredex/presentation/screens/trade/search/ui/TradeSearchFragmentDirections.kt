/*
 * Builds the navigation directions the trade search screen can follow: each companion factory
 * returns a NavDirections that pairs an action id from R.id with a Bundle of arguments. The two
 * nested data classes build that Bundle in the arguments getter, so each read creates a new
 * Bundle. The splash action carries no arguments, and the blocked-user route is delegated to the
 * shared graph directions.
 */
package com.elredex.presentation.screens.trade.search.ui

import android.os.Bundle
import android.os.Parcelable
import com.justmarkets.NavGraphDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.justmarkets.R
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class TradeSearchFragmentDirections private constructor() {
  data class TradeSearchToTradeDetail(
    val instrumentSymbol: String
  ) : NavDirections {
    override val actionId: Int = R.id.tradeSearchToTradeDetail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("instrumentSymbol", this.instrumentSymbol)
        return result
      }
  }

  data class TradeSearchToTerminal(
    val terminalArguments: TerminalArgument
  ) : NavDirections {
    override val actionId: Int = R.id.tradeSearchToTerminal

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check uses the declared class TerminalArgument, not the runtime object, so every
        // call takes the same branch. The exception is thrown only if that class is neither
        // Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
          result.putParcelable("terminalArguments", this.terminalArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
          result.putSerializable("terminalArguments", this.terminalArguments as Serializable)
        } else {
          throw UnsupportedOperationException(TerminalArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun tradeSearchToTradeDetail(instrumentSymbol: String): NavDirections =
        TradeSearchToTradeDetail(instrumentSymbol)

    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * This delegates to NavGraphDirections, so this screen builds no bundle of its own for the
     * blocked-user route.
     */
    fun actionGlobalFragmentUserBlocked(argument: BlockedUserArgument): NavDirections =
        NavGraphDirections.actionGlobalFragmentUserBlocked(argument)

    fun tradeSearchToTerminal(terminalArguments: TerminalArgument): NavDirections =
        TradeSearchToTerminal(terminalArguments)
  }
}
