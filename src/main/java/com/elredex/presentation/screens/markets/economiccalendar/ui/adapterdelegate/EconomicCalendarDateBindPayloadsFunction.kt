/*
 * Binds a date-header row by copying the current item's date name into its text view, with any
 * payload list, empty or not, giving the same result.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui.adapterdelegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as AdapterDelegateViewHolder
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarDateItemUiModel
import com.elredex.databinding.EconomicCalendarDateItemBinding

// Payloads are ignored; the date text is always refreshed from the current item.
class EconomicCalendarDateBindPayloadsFunction(private val viewHolder: AdapterDelegateViewHolder<EconomicCalendarDateItemUiModel, EconomicCalendarDateItemBinding>) :
    (List<Any?>) -> Unit {
    override fun invoke(payloads: List<Any?>) {
        with(viewHolder.binding) {
            // Reading viewHolder.item at call time lets a recycled holder show the item just
            // bound.
            dateText.text = viewHolder.item.dateName
        }
    }
}
