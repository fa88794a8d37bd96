/*
 * Builds the navigation requests that lead away from the main page, each pairing an action id with
 * a Bundle of arguments for the target screen. Companion functions are the entry points: actions
 * without arguments become ActionOnlyNavDirections, and actions with arguments become a nested
 * data class. Each data class fills its Bundle under a fixed string key that the receiving screen
 * must read by the same name. Object arguments go in as Parcelable when their declared type allows
 * it, else as Serializable, else reading the arguments fails.
 */
package com.elredex.presentation.screens.main.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.banner.ui.model.BannerArguments
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.trade.search.ui.model.TradeInstrumentsArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.justmarkets.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentUserBlocked

/**
 * The private constructor means no instance is ever made; callers reach only the companion
 * functions and nested classes.
 */
class MainPageFragmentDirections private constructor() {
  /**
   * As a data class, two requests for the same symbol compare equal and share a hash code.
   */
  data class MainPageToTradeDetail(
    val instrumentSymbol: String
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToTradeDetail

    /**
     * The getter builds a fresh Bundle on every read, so changes a reader makes to one Bundle
     * never show up in the next.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("instrumentSymbol", this.instrumentSymbol)
        return result
      }
  }

  /**
   * putBoolean stores false explicitly, so the key is present for both values.
   */
  data class MainPageToBonuses(
    val needShowRaF: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToBonuses

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("needShowRaF", this.needShowRaF)
        return result
      }
  }

  /**
   * The Bundle is filled lazily, so an unsupported argument type fails only when arguments is
   * read, not when the request is built.
   */
  data class MainPageToTerminal(
    val terminalArguments: TerminalArgument
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToTerminal

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, not the runtime object, so the branch is the same
        // on every call. Parcelable is tested first, so a type implementing both interfaces is
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
          result.putParcelable("terminalArguments", this.terminalArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
          // The cast cannot fail here because the branch is taken only when the declared type is
          // Serializable. A Kotlin enum class is Serializable through java.lang.Enum and lands
          // here, which is why the message allows enums.
          result.putSerializable("terminalArguments", this.terminalArguments as Serializable)
        } else {
          // Reached only if the type implements neither interface; the exception reaches whoever
          // reads arguments.
          throw UnsupportedOperationException(TerminalArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same Parcelable, then Serializable, then throw order as the terminal request, under the key
   * "bannerArguments".
   */
  data class MainPageToBanner(
    val bannerArguments: BannerArguments
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToBanner

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BannerArguments::class.java)) {
          result.putParcelable("bannerArguments", this.bannerArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BannerArguments::class.java)) {
          result.putSerializable("bannerArguments", this.bannerArguments as Serializable)
        } else {
          throw UnsupportedOperationException(BannerArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores the argument under "spaArguments", which differs from the type name SpaArgument, so a
   * reader must use the key, not the type.
   */
  data class MainPageToSpa(
    val spaArguments: SpaArgument
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToSpa

    override val arguments: Bundle
      get() {
        val result = Bundle()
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

  /**
   * Stores the argument under the short key "instruments", again independent of the type name.
   */
  data class MainPageToTradeSearch(
    val instruments: TradeInstrumentsArgument
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToTradeSearch

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
          result.putParcelable("instruments", this.instruments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TradeInstrumentsArgument::class.java)) {
          result.putSerializable("instruments", this.instruments as Serializable)
        } else {
          throw UnsupportedOperationException(TradeInstrumentsArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The key "verificationStubScreenArgument" mirrors the property name.
   */
  data class MainPageToVerificationStubScreen(
    val verificationStubScreenArgument: VerificationStubScreenArgument
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToVerificationStubScreen

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
          result.putParcelable("verificationStubScreenArgument", this.verificationStubScreenArgument
              as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
          result.putSerializable("verificationStubScreenArgument", this.verificationStubScreenArgument
              as Serializable)
        } else {
          throw UnsupportedOperationException(VerificationStubScreenArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores the argument under "chooseAccountType".
   */
  data class MainPageToChooseAccountType(
    val chooseAccountType: ChooseAccountType
  ) : NavDirections {
    override val actionId: Int = R.id.mainPageToChooseAccountType

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ChooseAccountType::class.java)) {
          result.putParcelable("chooseAccountType", this.chooseAccountType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseAccountType::class.java)) {
          result.putSerializable("chooseAccountType", this.chooseAccountType as Serializable)
        } else {
          throw UnsupportedOperationException(ChooseAccountType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Wraps the symbol in a data class, so the string is put into the Bundle only when arguments
     * is read.
     */
    fun mainPageToTradeDetail(instrumentSymbol: String): NavDirections =
        MainPageToTradeDetail(instrumentSymbol)

    /**
     * ActionOnlyNavDirections carries just the action id, with an empty Bundle as its arguments.
     */
    fun mainPageToUploadPhotoPage(): NavDirections =
        ActionOnlyNavDirections(R.id.mainPageToUploadPhotoPage)

    /**
     * The id is a global action rather than one prefixed mainPageTo, so it does not depend on
     * starting from the main page.
     */
    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun mainPageToAccountSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.mainPageToAccountSettings)

    fun mainPageToProfileMenu(): NavDirections =
        ActionOnlyNavDirections(R.id.mainPageToProfileMenu)

    fun mainPageToProfileSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.mainPageToProfileSettings)

    fun mainPageToPartnership(): NavDirections = ActionOnlyNavDirections(R.id.mainPageToPartnership)

    /**
     * The flag passes straight into MainPageToBonuses; there is no default value.
     */
    fun mainPageToBonuses(needShowRaF: Boolean): NavDirections =
        MainPageToBonuses(needShowRaF)

    fun mainPageToEconomicCalendar(): NavDirections =
        ActionOnlyNavDirections(R.id.mainPageToEconomicCalendar)

    fun mainPageToTerminal(terminalArguments: TerminalArgument): NavDirections =
        MainPageToTerminal(terminalArguments)

    fun mainPageToBanner(bannerArguments: BannerArguments): NavDirections =
        MainPageToBanner(bannerArguments)

    /**
     * No check happens at construction, so an unsupported argument type only fails later, when the
     * Bundle is built.
     */
    fun mainPageToSpa(spaArguments: SpaArgument): NavDirections = MainPageToSpa(spaArguments)

    fun mainPageToTradeSearch(instruments: TradeInstrumentsArgument): NavDirections =
        MainPageToTradeSearch(instruments)

    fun mainPageToVerificationStubScreen(verificationStubScreenArgument: VerificationStubScreenArgument):
        NavDirections = MainPageToVerificationStubScreen(verificationStubScreenArgument)

    /**
     * Returns an ActionGlobalFragmentUserBlocked built from the argument; how that type fills its
     * Bundle is set by that type, not here.
     */
    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        ActionGlobalFragmentUserBlocked(blockedUserArgument)

    /**
     * Like the other argument-carrying functions, this one only wraps its parameter; building the
     * Bundle is left to the arguments getter.
     */
    fun mainPageToChooseAccountType(chooseAccountType: ChooseAccountType): NavDirections =
        MainPageToChooseAccountType(chooseAccountType)
  }
}
