/*
 * Diff callback that matches currency rows by their currency code and compares their content only
 * by the two color IDs. When either ID differs, it passes the new pair as an OnItemSelectedChanged
 * payload, which the adapter delegate applies by recoloring the chip instead of rebinding it.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.markets.filterdialog.ui.model.ChangeEconomicCalendarDialogItemPayload
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel

internal class EconomicCalendarCurrenciesDiffUtil :
    DiffUtil.ItemCallback<EconomicCalendarCurrenciesUiModel>() {

    override fun areItemsTheSame(
        oldItem: EconomicCalendarCurrenciesUiModel,
        newItem: EconomicCalendarCurrenciesUiModel
    ): Boolean = oldItem.currency == newItem.currency

    /**
     * Only the colors count as content, so a changed flag or label for the same currency is not
     * reported as a change.
     */
    override fun areContentsTheSame(
        oldItem: EconomicCalendarCurrenciesUiModel,
        newItem: EconomicCalendarCurrenciesUiModel
    ): Boolean = oldItem.tabBackgroundColorId == newItem.tabBackgroundColorId &&
            oldItem.tabLabelColorId == newItem.tabLabelColorId

    override fun getChangePayload(
        oldItem: EconomicCalendarCurrenciesUiModel,
        newItem: EconomicCalendarCurrenciesUiModel
    ): Any = if (oldItem.tabBackgroundColorId != newItem.tabBackgroundColorId ||
        oldItem.tabLabelColorId != newItem.tabLabelColorId
    ) {
        // For example, a chip switching from unselected to selected changes both IDs, and the
        // payload carries the new pair.
        ChangeEconomicCalendarDialogItemPayload.OnItemSelectedChanged(
            tabBackgroundColorId = newItem.tabBackgroundColorId,
            tabLabelColorId = newItem.tabLabelColorId
        )
    } else {
        ChangeEconomicCalendarDialogItemPayload.None
    }
}
