/*
 * Builds the navigation targets reachable from the final account-creation screen, each pairing an
 * action id with an argument Bundle. Each of the three nested data classes holds one typed
 * argument. Whenever arguments is read, it writes that argument into a fresh Bundle under a fixed
 * key, choosing putParcelable or putSerializable by the argument's declared class. Callers use the
 * companion factories, which return plain NavDirections. The constructor is private, so the outer
 * class is never instantiated.
 */
package com.elredex.presentation.screens.createaccount.final_.ui

import android.os.Bundle
import android.os.Parcelable
import com.justmarkets.NavGraphDirections
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.justmarkets.R
import java.io.Serializable

class CreateAccountFinalFragmentDirections private constructor() {
  /**
   * Equality and hashCode come from the single argument, so two directions built with equal
   * arguments compare equal.
   */
  public data class CreateAccountFinalToVerificationStubScreen(
    public val verificationStubScreenArgument: VerificationStubScreenArgument,
  ) : NavDirections {
    public override val actionId: Int = R.id.createAccountFinalToVerificationStubScreen

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class, not the runtime object, so it resolves the same way
        // on every read. If the class is neither Parcelable nor Serializable, every read throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
          // A Bundle value is read back by key, so this string must match the key the destination
          // reads.
          result.putParcelable("verificationStubScreenArgument",
              this.verificationStubScreenArgument as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
          result.putSerializable("verificationStubScreenArgument",
              this.verificationStubScreenArgument as Serializable)
        } else {
          throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class CreateAccountFinalToSpa(
    public val spaArguments: SpaArgument,
  ) : NavDirections {
    public override val actionId: Int = R.id.createAccountFinalToSpa

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Parcelable test runs first, so a type implementing both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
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

  public data class CreateAccountFinalToTerminal(
    public val terminalArguments: TerminalArgument,
  ) : NavDirections {
    public override val actionId: Int = R.id.createAccountFinalToTerminal

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on every read, so changes made to one returned Bundle do not reach
        // the next.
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

  public companion object {
    public fun createAccountFinalToVerificationStubScreen(argument: VerificationStubScreenArgument):
        NavDirections = CreateAccountFinalToVerificationStubScreen(argument)

    public fun createAccountFinalToSpa(argument: SpaArgument): NavDirections =
        CreateAccountFinalToSpa(argument)

    public fun createAccountFinalToTerminal(argument: TerminalArgument): NavDirections =
        CreateAccountFinalToTerminal(argument)

    /**
     * Global action with no arguments, so it is returned as ActionOnlyNavDirections with only the
     * id.
     */
    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * Delegates to the graph-level directions, so the blocked-user argument is packed there rather
     * than here.
     */
    public fun actionGlobalFragmentUserBlocked(argument: BlockedUserArgument): NavDirections =
        NavGraphDirections.actionGlobalFragmentUserBlocked(argument)
  }
}
