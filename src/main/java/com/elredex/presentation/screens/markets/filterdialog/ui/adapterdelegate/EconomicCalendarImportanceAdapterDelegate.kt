/*
 * Builds a RecyclerView adapter delegate for an importance filter item. A full bind shows the
 * item's volatility in a progress indicator, sets its label text, applies its selection colours
 * and wires a click that reports the volatility. A selection payload skips all of that and only
 * calls handleItemSelectedState, which tints the root background and the label from two colour
 * resource ids.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate

import com.elredex.presentation.screens.markets.filterdialog.ui.model.ChangeEconomicCalendarDialogItemPayload
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarImportanceUiModel
import androidx.core.content.ContextCompat
import com.elredex.databinding.ItemOfFilterImportanceBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The callback defaults to a no-op, so rows still get a click listener even when no handler is
 * passed.
 */
internal fun economicCalendarImportanceEventsAdapterDelegate(
    onItemVolatilityClicked: (volatility: Int) -> Unit = {},
) = adapterDelegateViewBinding<EconomicCalendarImportanceUiModel, EconomicCalendarImportanceUiModel, ItemOfFilterImportanceBinding>(
    { layoutInflater, parent -> ItemOfFilterImportanceBinding.inflate(layoutInflater, parent, false) },
    { item, _, _ -> item is EconomicCalendarImportanceUiModel },
) {
    // On a first bind the payload list is empty, so firstOrNull gives null and the else branch
    // runs.
    bind { listOfPayloads ->
        // A selection-change payload only updates the colours; anything else rebinds the whole item
        when (val item = listOfPayloads.firstOrNull()) {
            is ChangeEconomicCalendarDialogItemPayload.OnItemSelectedChanged -> {
                handleItemSelectedState(
                    binding,
                    item.tabBackgroundColorId,
                    item.tabLabelColorId
                )
            }
            else -> {
                binding.progressIndicator.setLevel(this.item.volatility)
                binding.tvImportanceLabel.setText(this.item.importanceLabel)
                handleItemSelectedState(
                    binding,
                    this.item.tabBackgroundColorId,
                    this.item.tabLabelColorId
                )
                // The listener is replaced on each full bind and reads this.item when clicked, so
                // it reports the volatility of whichever item is bound at that moment.
                binding.root.setOnClickListener {
                    onItemVolatilityClicked(this.item.volatility)
                }
            }
        }

    }

}

 /**
  * Both ids must be colour resources, because ContextCompat.getColorStateList resolves them
  * through the view's context.
  */
 private fun handleItemSelectedState(
    binding: ItemOfFilterImportanceBinding,
    tabBackgroundColorId: Int,
    tabLabelColorId: Int
) {
    binding.root.backgroundTintList =
        ContextCompat.getColorStateList(binding.root.context, tabBackgroundColorId)

    binding.tvImportanceLabel.setTextColor(
        ContextCompat.getColorStateList(
            binding.tvImportanceLabel.context,
            tabLabelColorId
        )
    )

}
