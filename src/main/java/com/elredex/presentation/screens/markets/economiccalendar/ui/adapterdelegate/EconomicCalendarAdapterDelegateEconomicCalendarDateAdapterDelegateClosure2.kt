/*
 * Serves as the setup function for date-header rows, handing the holder to a bind callback that
 * reads its binding and current item.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui.adapterdelegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as AdapterDelegateViewHolder
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarDateItemUiModel
import com.elredex.databinding.EconomicCalendarDateItemBinding

// Sets up the date header holder so the date name is shown on every bind.
object EconomicCalendarAdapterDelegateEconomicCalendarDateAdapterDelegateClosure2 :
    (AdapterDelegateViewHolder<EconomicCalendarDateItemUiModel, EconomicCalendarDateItemBinding>) -> Unit {
    override fun invoke(viewHolder: AdapterDelegateViewHolder<EconomicCalendarDateItemUiModel, EconomicCalendarDateItemBinding>) {
        // The callback keeps this holder, not an item, so it reads whichever item is bound when it
        // runs.
        viewHolder.bind(EconomicCalendarDateBindPayloadsFunction(viewHolder))
    }
}
