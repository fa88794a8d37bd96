/*
 * Immutable state for the partnership program dialog, pairing each action button's label with a
 * visibility flag, plus a partner area label.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi

import com.elredex.presentation.base.mvi.State

/**
 * Defaults are empty labels and false flags, so a fresh state hides every flagged button.
 */
data class PartnershipProgramDialogState(
    val copyLinkButtonLabel: String = "",
    val isCopyLinkButtonVisible: Boolean = false,
    val learnMoreButtonLabel: String = "",
    val isLearnMoreButtonVisible: Boolean = false,
    val withdrawalButtonLabel: String = "",
    val isWithdrawalButtonVisible: Boolean = false,
    val transferButtonLabel: String = "",
    val isTransferButtonVisible: Boolean = false,
    val partnerAreaButtonLabel: String = "",
) : State
