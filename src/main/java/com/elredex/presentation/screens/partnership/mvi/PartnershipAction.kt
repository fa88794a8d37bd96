/*
 * Defines the closed set of partnership-screen inputs: singleton objects for screen opening, back
 * presses and clicks, plus data-carrying actions for block visibility and FAQ opening.
 */
package com.elredex.presentation.screens.partnership.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.Action

/**
 * Partnership actions.
 */
sealed class PartnershipAction : Action {

  object OnScreenOpened : PartnershipAction()

  object OnBackPressed : PartnershipAction()

  object OnMainClicked : PartnershipAction()

  object OnPromoMaterialsClicked : PartnershipAction()

  object OnReportsClicked : PartnershipAction()

  object OnSubpartnersClicked : PartnershipAction()

  object OnFaqClicked : PartnershipAction()

  object OnRebatesClicked : PartnershipAction()

  /**
   * Each flag controls whether one screen block is shown, so all four are always sent together.
   */
  data class UpdateScreenData(
    val needShowFaqBlock: Boolean,
    val needShowRebates: Boolean,
    val needShowReports: Boolean,
    val needShowSubpartners: Boolean,
 ) : PartnershipAction()

  data class OpenFaq(val uri: Uri) : PartnershipAction()

  object OpenRebates : PartnershipAction()
}
