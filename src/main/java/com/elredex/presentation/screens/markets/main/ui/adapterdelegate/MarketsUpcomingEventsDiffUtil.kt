/*
 * Tells the RecyclerView diff which event rows are the same item, whether they need rebinding, and
 * what partial payload to send. Rows are matched by id. A change in the expansion flag yields
 * PositionOpenCardChanged, which the adapter delegate turns into an animation only, while any
 * other change yields None and a full rebind.
 */
package com.elredex.presentation.screens.markets.main.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.markets.main.ui.model.ChangeMarketsEventsItemPayload
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel

/**
 * DiffUtil callback for the upcoming market events list.
 */
class MarketsUpcomingEventsDiffUtil : DiffUtil.ItemCallback<MarketsUpcomingEventUiModel>() {

    override fun areContentsTheSame(
        oldItem: MarketsUpcomingEventUiModel,
        newItem: MarketsUpcomingEventUiModel
    ): Boolean {
        // Only these six fields count; rows differing only in description, currency, icon or
        // volatility are treated as unchanged.
        return oldItem.isItemCardExpanded == newItem.isItemCardExpanded &&
                oldItem.actualCurrencyValue == newItem.actualCurrencyValue &&
                oldItem.consensusCurrencyValue == newItem.consensusCurrencyValue &&
                oldItem.previousCurrencyValue == newItem.previousCurrencyValue &&
                oldItem.title == newItem.title &&
                oldItem.date == newItem.date
    }

    override fun areItemsTheSame(
        oldItem: MarketsUpcomingEventUiModel,
        newItem: MarketsUpcomingEventUiModel
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun getChangePayload(
        oldItem: MarketsUpcomingEventUiModel,
        newItem: MarketsUpcomingEventUiModel
    ): Any {
        // Called only for same-id rows whose contents differ: going from collapsed to expanded
        // with equal values gives PositionOpenCardChanged(true), and a title change alone gives
        // None.
        if (oldItem.isItemCardExpanded != newItem.isItemCardExpanded) {
            return ChangeMarketsEventsItemPayload.PositionOpenCardChanged(
                isItemCardExpanded = newItem.isItemCardExpanded
            )
        }

        return ChangeMarketsEventsItemPayload.None
    }
}
