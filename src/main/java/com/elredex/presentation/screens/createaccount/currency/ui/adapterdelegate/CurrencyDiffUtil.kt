/*
 * Compares currency rows for list diffing, using full data-class equality for both checks.
 */
package com.elredex.presentation.screens.createaccount.currency.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel

class CurrencyDiffUtil : DiffUtil.ItemCallback<CurrencyUiModel>() {
    override fun areItemsTheSame(
        oldItem: CurrencyUiModel,
        newItem: CurrencyUiModel
    ): Boolean {
        // Any changed field, including the selection flag, makes the rows count as different
        // items.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: CurrencyUiModel,
        newItem: CurrencyUiModel
    ): Boolean {
        return oldItem == newItem
    }
}
