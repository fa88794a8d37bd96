/*
 * Lists the partnership screen's one-off events: navigation with an optional error, an error
 * alone, opening a browser link, and going back.
 */
package com.elredex.presentation.screens.partnership.mvi

import android.net.Uri
import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

/**
 * Partnership news.
 */
sealed class PartnershipNews : News {

  /**
   * Both fields have defaults, so callers may pass only a direction, only a message, or both.
   */
  data class OpenScreenWithPossibleError(
    val navDirections: NavDirections? = null,
    val errorMessage: String = "",
 ) : PartnershipNews()

  data class ShowError(val errorMessage: String): PartnershipNews()

  data class OpenBrowserLink(val uri: Uri) : PartnershipNews()

  object ComeBack : PartnershipNews()
}
