/*
 * Builds a list row for one currency: it shows the currency text, shows a check mark only when
 * that item is selected, and passes taps on the whole row to the callback.
 */
package com.elredex.presentation.screens.createaccount.currency.ui.adapterdelegate

import androidx.core.view.isInvisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel
import com.elredex.databinding.ItemAccountLeverageBinding

fun currencyAdapterDelegate(
    onCurrencyClicked: (CurrencyUiModel) -> Unit = {}
) = adapterDelegateViewBinding<CurrencyUiModel, CurrencyUiModel, ItemAccountLeverageBinding>(
    { layoutInflater, root -> ItemAccountLeverageBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.tvLeverageValue.text = item.currency
        // Invisible keeps the mark's space, so rows stay aligned.
        binding.ivCheck.isInvisible = !item.isCurrencySelected
        binding.container.setOnClickListener { onCurrencyClicked(item) }
    }
}
