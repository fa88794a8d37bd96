/*
 * Tells RecyclerView's DiffUtil how to compare rows in an account positions list that mixes
 * position rows and date header rows. DiffUtil calls areItemsTheSame first to match rows. It calls
 * areContentsTheSame only for matched pairs. When contents differ, getChangePayload names which
 * part of a position row changed. A row of one kind never matches a row of the other kind.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate

import androidx.recyclerview.widget.DiffUtil

import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsDateItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.ChangeAccountPositionsItemPayload
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayableAccountPositions

class AccountPositionsDiffUtil : DiffUtil.ItemCallback<DisplayableAccountPositions>() {
    override fun areItemsTheSame(
        oldItem: DisplayableAccountPositions,
        newItem: DisplayableAccountPositions
    ): Boolean = when {
        // A position row's identity is the pair of deal id and position id, and both must be equal
        // for the rows to match.
        oldItem is AccountPositionsItemUiModel && newItem is AccountPositionsItemUiModel ->
            oldItem.dealId == newItem.dealId
                    && oldItem.positionId == newItem.positionId
        // Date headers have no other key, so two headers with the same dateName are treated as the
        // same row.
        oldItem is AccountPositionsDateItemUiModel && newItem is AccountPositionsDateItemUiModel ->
            oldItem.dateName == newItem.dateName
        else -> false
    }

    /**
     * Reached only for pairs that areItemsTheSame matched. Returning false here marks the row as
     * changed and leads DiffUtil to ask getChangePayload.
     */
    override fun areContentsTheSame(
        oldItem: DisplayableAccountPositions,
        newItem: DisplayableAccountPositions
    ): Boolean = when {
        // Any single differing field among these makes the row count as changed.
        oldItem is AccountPositionsItemUiModel && newItem is AccountPositionsItemUiModel ->
            oldItem.positionId == newItem.positionId
                    && oldItem.positionName == newItem.positionName
                    && oldItem.dealId == newItem.dealId
                    && oldItem.positionVectorOfPositionLabel == newItem.positionVectorOfPositionLabel
                    && oldItem.positionProfitValue == newItem.positionProfitValue
                    && oldItem.positionPriceValue == newItem.positionPriceValue
                    && oldItem.positionIconUrl == newItem.positionIconUrl
                    && oldItem.positionIconDefaultUrl == newItem.positionIconDefaultUrl
                    && oldItem.isPositionClosingNow == newItem.isPositionClosingNow
                    && oldItem.isStopLossVisible == newItem.isStopLossVisible
                    && oldItem.isTakeProfitVisible == newItem.isTakeProfitVisible
                    && oldItem.positionProfitColorId == newItem.positionProfitColorId
                    && oldItem.takeProfitLabel == newItem.takeProfitLabel
                    && oldItem.takeProfitLabelColorId == newItem.takeProfitLabelColorId
                    && oldItem.takeProfitBackgroundColorId == newItem.takeProfitBackgroundColorId
                    && oldItem.stopLossLabel == newItem.stopLossLabel
                    && oldItem.stopLossLabelColorId == newItem.stopLossLabelColorId
                    && oldItem.stopLossBackgroundColorId == newItem.stopLossBackgroundColorId
        // A header counts as changed when its name or its total profit differs.
        oldItem is AccountPositionsDateItemUiModel && newItem is AccountPositionsDateItemUiModel ->
            oldItem.dateName == newItem.dateName
                    && oldItem.dateTotalProfit == newItem.dateTotalProfit
        else -> false
    }

    /**
     * Returns at most one payload per change. The when branches are checked in order and the first
     * match wins. For example, if both the icon URL and the price differ, only
     * PositionIconUrlChanged is returned.
     */
    override fun getChangePayload(
        oldItem: DisplayableAccountPositions,
        newItem: DisplayableAccountPositions
    ): Any? = if (oldItem is AccountPositionsItemUiModel && newItem is AccountPositionsItemUiModel) {
        when {
            // Highest priority: an icon change is reported before any closing, profit, price or
            // stop/target change.
            oldItem.positionIconUrl != newItem.positionIconUrl ->
                ChangeAccountPositionsItemPayload.PositionIconUrlChanged(
                    positionIconUrl = newItem.positionIconUrl
                )
            oldItem.isPositionClosingNow != newItem.isPositionClosingNow ->
                ChangeAccountPositionsItemPayload.PositionClosingStateChanged(
                    isPositionClosingNow = newItem.isPositionClosingNow
                )
            // Profit value and profit colour are sent together, so a change to either one carries
            // both new values.
            oldItem.positionProfitValue != newItem.positionProfitValue
                    || oldItem.positionProfitColorId != newItem.positionProfitColorId ->
                ChangeAccountPositionsItemPayload.PositionProfitChanged(
                    positionProfitValue = newItem.positionProfitValue,
                    positionProfitColorId = newItem.positionProfitColorId
                )
            oldItem.positionPriceValue != newItem.positionPriceValue ->
                ChangeAccountPositionsItemPayload.PositionPriceChanged(
                    positionPriceValue = newItem.positionPriceValue
                )
            // A change to any one of the four take-profit fields sends all four new values in one
            // payload.
            oldItem.isTakeProfitVisible != newItem.isTakeProfitVisible
                    || oldItem.takeProfitBackgroundColorId != newItem.takeProfitBackgroundColorId
                    || oldItem.takeProfitLabel != newItem.takeProfitLabel
                    || oldItem.takeProfitLabelColorId != newItem.takeProfitLabelColorId ->
                ChangeAccountPositionsItemPayload.PositionTakeProfitChanged(
                    isTakeProfitVisible = newItem.isTakeProfitVisible,
                    takeProfitLabel = newItem.takeProfitLabel,
                    takeProfitLabelColorId = newItem.takeProfitLabelColorId,
                    takeProfitBackgroundColorId = newItem.takeProfitBackgroundColorId
                )
            // Stop loss is grouped the same way as take profit, and a change to any of its four
            // fields sends all four.
            oldItem.isStopLossVisible != newItem.isStopLossVisible
                    || oldItem.stopLossBackgroundColorId != newItem.stopLossBackgroundColorId
                    || oldItem.stopLossLabel != newItem.stopLossLabel
                    || oldItem.stopLossLabelColorId != newItem.stopLossLabelColorId ->
                ChangeAccountPositionsItemPayload.PositionStopLossChanged(
                    isStopLossVisible = newItem.isStopLossVisible,
                    stopLossLabel = newItem.stopLossLabel,
                    stopLossLabelColorId = newItem.stopLossLabelColorId,
                    stopLossBackgroundColorId = newItem.stopLossBackgroundColorId
                )
            else -> ChangeAccountPositionsItemPayload.None
        }
    } else {
        // Date header rows always get None here, even when their total profit changed. Position
        // fields that are compared for contents but not checked above, such as positionName or
        // positionIconDefaultUrl, also fall through to None.
        ChangeAccountPositionsItemPayload.None
    }
}
