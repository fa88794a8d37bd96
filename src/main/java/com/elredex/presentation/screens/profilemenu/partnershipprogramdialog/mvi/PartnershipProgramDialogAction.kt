/*
 * Lists the inputs the partnership dialog reacts to: one screen-open action carrying the user's
 * partner flags, and five button clicks with no data.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi

import com.elredex.presentation.base.mvi.Action

sealed class PartnershipProgramDialogAction : Action {

    /**
     * These two flags are the only inputs the reducer uses to decide which buttons are visible.
     */
    data class OnScreenOpened(
        val isUserHasPartner: Boolean,
        val isPartnerLinkVisible: Boolean
    ) : PartnershipProgramDialogAction()

    object OnCopyLinkClicked : PartnershipProgramDialogAction()
    object OnLearnMoreClicked : PartnershipProgramDialogAction()
    object OnWithdrawalClicked : PartnershipProgramDialogAction()
    object OnTransferClicked : PartnershipProgramDialogAction()
    object OnPartnerAreaClicked : PartnershipProgramDialogAction()
}
