/*
 * Tells DiffUtil how to match and compare importance filter items. A row's identity is its label,
 * and its content is its two colour ids. When the contents differ, getChangePayload passes the new
 * colours as OnItemSelectedChanged, which the adapter delegate applies without a full rebind.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil

import com.elredex.presentation.screens.markets.filterdialog.ui.model.ChangeEconomicCalendarDialogItemPayload
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarImportanceUiModel

class EconomicCalendarImportanceDiffUtil :
    DiffUtil.ItemCallback<EconomicCalendarImportanceUiModel>() {
    /**
     * Two items sharing a label are matched as the same row.
     */
    override fun areItemsTheSame(
        oldItem: EconomicCalendarImportanceUiModel,
        newItem: EconomicCalendarImportanceUiModel
    ) =
        (oldItem.importanceLabel == newItem.importanceLabel)

    /**
     * Volatility is not compared, so a change only to volatility is not treated as a content
     * change.
     */
    override fun areContentsTheSame(
        oldItem: EconomicCalendarImportanceUiModel,
        newItem: EconomicCalendarImportanceUiModel
    ) = (
            oldItem.tabBackgroundColorId == newItem.tabBackgroundColorId &&
                    oldItem.tabLabelColorId == newItem.tabLabelColorId
            )

    /**
     * For example, if the old background id is A and the new one is C, the payload is
     * OnItemSelectedChanged with C and the new label colour id.
     */
    override fun getChangePayload(
        oldItem: EconomicCalendarImportanceUiModel,
        newItem: EconomicCalendarImportanceUiModel
    ) = when {
        (
                oldItem.tabBackgroundColorId == newItem.tabBackgroundColorId &&
                        oldItem.tabLabelColorId == newItem.tabLabelColorId

                ) -> {
            ChangeEconomicCalendarDialogItemPayload.None
        }
        else -> ChangeEconomicCalendarDialogItemPayload.OnItemSelectedChanged(
            tabBackgroundColorId = newItem.tabBackgroundColorId,
            tabLabelColorId = newItem.tabLabelColorId,
        )
    }
}
