/*
 * Turns dialog actions into either a new state or a news event, never both. Opening the screen
 * loads five button labels through LabelHelper and sets button visibility from the action's flags.
 * Each click returns no state and the matching news for the UI to handle.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import kotlin.Pair as DualText
import labels.LabelHelper

class PartnershipProgramDialogReducer(
    private val labelHelper: LabelHelper
) : Reducer<PartnershipProgramDialogState, PartnershipProgramDialogAction, PartnershipProgramDialogNews> {

    override suspend fun reduce(
        state: PartnershipProgramDialogState,
        action: PartnershipProgramDialogAction
    ): DualText<PartnershipProgramDialogState?, PartnershipProgramDialogNews?> {
        // Labels are fetched only here, so the state keeps whatever text the helper returned when
        // the screen opened.
        if (action is PartnershipProgramDialogAction.OnScreenOpened) {
            val copyLinkButtonText: String =
                labelHelper.getLabel("mobile.profile_menu.partnership_dialog.copy_link_button_label")
            val learnMoreLinkLabelText: String =
                labelHelper.getLabel("mobile.profile_menu.partnership_dialog.learn_more_button_label")
            val withdrawalButtonText: String =
                labelHelper.getLabel("mobile.profile_menu.partnership_dialog.withdrawal_button_label")
            val transferButtonText: String =
                labelHelper.getLabel("mobile.profile_menu.partnership_dialog.transfer_button_label")
            val partnerAreaButtonText: String =
                labelHelper.getLabel("mobile.profile_menu.partnership_dialog.partner_area_button_label")

            val newState = state.copy(
                copyLinkButtonLabel = copyLinkButtonText,
                isCopyLinkButtonVisible = action.isPartnerLinkVisible,
                learnMoreButtonLabel = learnMoreLinkLabelText,
                isLearnMoreButtonVisible = action.isUserHasPartner.not(),
                withdrawalButtonLabel = withdrawalButtonText,
                isWithdrawalButtonVisible = action.isUserHasPartner,
                transferButtonLabel = transferButtonText,
                isTransferButtonVisible = action.isUserHasPartner,
                partnerAreaButtonLabel = partnerAreaButtonText
            )
            return DualText(newState, null)
        }

        // Any action not matched below, such as a repeated OnScreenOpened that was handled above,
        // never reaches here; other unmatched actions fall to else and yield two nulls.
        val news = when (action) {
            PartnershipProgramDialogAction.OnCopyLinkClicked -> PartnershipProgramDialogNews.OnCopyLinkClicked
            PartnershipProgramDialogAction.OnLearnMoreClicked -> PartnershipProgramDialogNews.OnLearnMoreClicked
            PartnershipProgramDialogAction.OnTransferClicked -> PartnershipProgramDialogNews.OnTransferClicked
            PartnershipProgramDialogAction.OnWithdrawalClicked -> PartnershipProgramDialogNews.OnWithdrawalClicked
            PartnershipProgramDialogAction.OnPartnerAreaClicked -> PartnershipProgramDialogNews.OnPartnerAreaClicked
            else -> null
        }

        return DualText(null, news)
    }
}
