/*
 * Tells DiffUtil how to compare leverage rows, with both checks using data class equality over all
 * three fields.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel

class LeverageDiffUtil : DiffUtil.ItemCallback<LeverageUiModel>(){
    override fun areItemsTheSame(
        oldItem: LeverageUiModel,
        newItem: LeverageUiModel,
    ): Boolean {
        // A change to isLeverageSelected alone makes two rows count as different items.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: LeverageUiModel,
        newItem: LeverageUiModel,
    ): Boolean {
        return oldItem == newItem
    }
}
