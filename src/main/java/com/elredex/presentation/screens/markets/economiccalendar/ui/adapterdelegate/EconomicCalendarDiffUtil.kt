/*
 * Tells the list differ how to match and compare the two kinds of economic calendar rows, event
 * cards and date headers. Rows match by event id or by date name, and rows of different kinds
 * never match. Content equality then decides whether a matched row is rebound, and the change
 * payload lets an expand or collapse be applied as a partial update.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.ChangeEconomicCalendarItemPayload
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.DisplayableEconomicCalendarEvents
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarDateItemUiModel
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarEventItemUiModel

class EconomicCalendarDiffUtil : DiffUtil.ItemCallback<DisplayableEconomicCalendarEvents>() {

    override fun areItemsTheSame(oldItem: DisplayableEconomicCalendarEvents, newItem: DisplayableEconomicCalendarEvents): Boolean {
        return when {
            // Event cards keep their identity through id, so a card whose values change is updated
            // in place instead of removed and reinserted.
            oldItem is EconomicCalendarEventItemUiModel && newItem is EconomicCalendarEventItemUiModel -> {
                oldItem.id == newItem.id
            }
            // A header is identified only by its text, so two headers with the same dateName count
            // as the same row.
            oldItem is EconomicCalendarDateItemUiModel && newItem is EconomicCalendarDateItemUiModel -> {
                oldItem.dateName == newItem.dateName
            }
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: DisplayableEconomicCalendarEvents, newItem: DisplayableEconomicCalendarEvents): Boolean {
        return when {
            oldItem is EconomicCalendarEventItemUiModel && newItem is EconomicCalendarEventItemUiModel -> {
                // Only these nine properties decide equality; for example, toggling
                // isItemCardExpanded alone makes this false and leads to getChangePayload.
                oldItem.isItemCardExpanded == newItem.isItemCardExpanded &&
                        oldItem.actualCurrencyValue == newItem.actualCurrencyValue &&
                        oldItem.consensusCurrencyValue == newItem.consensusCurrencyValue &&
                        oldItem.previousCurrencyValue == newItem.previousCurrencyValue &&
                        oldItem.title == newItem.title &&
                        oldItem.date == newItem.date &&
                        oldItem.actualCurrencyTitle == newItem.actualCurrencyTitle &&
                        oldItem.previousCurrencyTitle == newItem.previousCurrencyTitle &&
                        oldItem.consensusCurrencyTitle == newItem.consensusCurrencyTitle
            }
            // For headers, identity and content use the same test, so a matched header is never
            // reported as changed.
            oldItem is EconomicCalendarDateItemUiModel && newItem is EconomicCalendarDateItemUiModel -> {
                oldItem.dateName == newItem.dateName
            }
            else -> false
        }
    }

    // Only a change of the card's expansion state produces a dedicated payload.
    override fun getChangePayload(oldItem: DisplayableEconomicCalendarEvents, newItem: DisplayableEconomicCalendarEvents): Any {
        return if (oldItem is EconomicCalendarEventItemUiModel && newItem is EconomicCalendarEventItemUiModel) {
            when {
                // Example: old collapsed and new expanded yields ExpansionPropertiesChanged(true);
                // if both stay collapsed but actualCurrencyValue changed, the result is None.
                oldItem.isItemCardExpanded != newItem.isItemCardExpanded -> ChangeEconomicCalendarItemPayload.ExpansionPropertiesChanged(newItem.isItemCardExpanded)
                else -> ChangeEconomicCalendarItemPayload.None
            }
        } else {
            // DiffUtil asks for a payload only for matched rows whose contents differ, which here
            // means two event cards, so this branch is a fallback.
            ChangeEconomicCalendarItemPayload.None
        }
    }
}
