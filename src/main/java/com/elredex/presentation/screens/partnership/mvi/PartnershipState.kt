/*
 * Holds the partnership screen's titles and section visibility flags, all defaulting to empty
 * strings or false, so sections stay hidden until UpdateScreenData sets them and titles stay blank
 * until OnScreenOpened fills them.
 */
package com.elredex.presentation.screens.partnership.mvi

import com.elredex.presentation.base.mvi.State

data class PartnershipState(
    val toolbarTitle: String = "",
    val mainTitle: String = "",
    val promoMaterialsTitle: String = "",
    val reportsTitle: String = "",
    val needShowReports: Boolean = false,
    val subpartnersTitle: String = "",
    val needShowSubpartners: Boolean = false,
    val faqTitle: String = "",
    val needShowFaqBlock: Boolean = false,
    val rebatesTitle: String = "",
    val needShowRebates: Boolean = false,
) : State
