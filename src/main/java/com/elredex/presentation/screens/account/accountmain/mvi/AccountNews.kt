/*
 * Defines the closed set of one-off events the account screen can be sent, each subclass carrying
 * only the data that event needs. Dialog events wrap a ready-made dialog data model. List and tab
 * events pair a UI model with the positions list type it belongs to.
 */
package com.elredex.presentation.screens.account.accountmain.mvi

import android.text.SpannableStringBuilder

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsTabsUiModel
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.closependingpositiondialog.ui.model.ClosePendingPositionDialogDataModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.elredex.presentation.screens.account.pendingpositiondialog.ui.model.PendingPositionDialogDataModel

import androidx.navigation.NavDirections

/**
 * Because the class is sealed, a when over AccountNews can cover every subtype without an else
 * branch. The data classes compare by their fields, so two events with equal payloads are equal.
 */
sealed class AccountNews : News {

    data class ShowCloseOpenPositionDialog(val closeOpenPositionDialogData: CloseOpenPositionDialogDataModel) : AccountNews()

    data class ShowClosePendingPositionDialog(val closePendingPositionDialogData: ClosePendingPositionDialogDataModel) : AccountNews()

    data class ShowOpenPositionDialog(val openPositionDialogData: OpenPositionDialogDataModel) : AccountNews()

    data class ShowPendingPositionDialog(val pendingPositionDialogData: PendingPositionDialogDataModel) : AccountNews()

    data class ShowClosedPositionDialog(val closedPositionDialogData: ClosedPositionDialogDataModel) : AccountNews()

    data class UpdatePositionsSkeleton(val isPositionsLoading: Boolean) : AccountNews()

    /**
     * ShowInfo and ShowSpannableInfo differ only in the message type. The spannable variant holds
     * a SpannableStringBuilder, which is mutable, so its text can still change after the event is
     * built.
     */
    data class ShowInfo(val icon: Int, val infoMessage: String) : AccountNews()

    data class ShowSpannableInfo(val icon: Int, val infoMessage: SpannableStringBuilder) : AccountNews()

    data class ShowError(val errorMessage: String) : AccountNews()

    /**
     * This is an object rather than a data class because it carries no data, so every use refers
     * to the same single instance.
     */
    object HideSwipeRefreshLoader : AccountNews()

    data class UpdateAccountPositionsTabs(val accountPositionsTabsState: AccountPositionsTabsUiModel) : AccountNews()

    /**
     * This event bundles the tabs update with the same loading flag that UpdatePositionsSkeleton
     * carries alone.
     */
    data class UpdateAccountPositionsTabsWithHandleSkeleton(val accountPositionsTabsState: AccountPositionsTabsUiModel, val isPositionsLoading: Boolean) : AccountNews()

    /**
     * It carries only the list type, while UpdateAccountPositionsListAndStub also carries the list
     * and stub models.
     */
    data class RenderCachedAccountPositionsListAndStub(val currentTypeOfPositionsList: AccountPositionsListType) : AccountNews()

    data class UpdateAccountPositionsListAndStub(val accountPositionsListUiModel: AccountPositionsListUiModel, val accountPositionsStub: AccountPositionsStubUiModel, val currentTypeOfPositionsList: AccountPositionsListType) : AccountNews()

    data class ShowNonMarketTimeDialog(val title: String, val button: String) : AccountNews()

    /**
     * navDirections defaults to null, so this event can be created with no argument.
     */
    data class OpenDefaultNavigationScreen(val navDirections: NavDirections? = null) : AccountNews()
}
