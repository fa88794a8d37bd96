/*
 * Builds a RecyclerView adapter delegate that inflates an ItemAccountLeverageBinding row for each
 * FixedRateUiModel. Each row shows the item's value and a check mark when it is selected, and taps
 * on the row button go to the supplied callback.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.ui.adapterdelegate

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel
import com.elredex.databinding.ItemAccountLeverageBinding

fun fixedRateAdapterDelegate(
    onFixedRateClicked: (FixedRateUiModel) -> Unit = {}
) =
    adapterDelegateViewBinding<FixedRateUiModel, FixedRateUiModel, ItemAccountLeverageBinding>(
        { layoutInflater, parent -> ItemAccountLeverageBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            with(binding) {
                tvLeverageValue.text = item.fixedRateValue
                // INVISIBLE rather than GONE keeps the check mark's space, so the row layout does
                // not shift when selection changes.
                ivCheck.visibility = if (item.isFixedRateSelected) View.VISIBLE else View.INVISIBLE
                // The listener passes the item bound at this moment; by default the callback does
                // nothing.
                btnLeverage.setOnClickListener { onFixedRateClicked(item) }
            }
        }
    }
