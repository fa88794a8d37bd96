/*
 * Lists the one-off events the reducer emits, one per button click, each named like its click
 * action; opening the screen has no matching event.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi

import com.elredex.presentation.base.mvi.News

sealed class PartnershipProgramDialogNews : News {
    object OnCopyLinkClicked : PartnershipProgramDialogNews()
    object OnLearnMoreClicked : PartnershipProgramDialogNews()
    object OnWithdrawalClicked : PartnershipProgramDialogNews()
    object OnTransferClicked : PartnershipProgramDialogNews()
    object OnPartnerAreaClicked : PartnershipProgramDialogNews()
}
