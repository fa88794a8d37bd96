/*
 * Tells DiffUtil how to compare fixed-rate items; both checks use data-class equality over id,
 * value and selection flag.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel

class FixedRateDiffUtil: DiffUtil.ItemCallback<FixedRateUiModel>() {
    /**
     * Because the selection flag is part of equality, an item whose selection flips is treated as
     * a different item, not as a content change.
     */
    override fun areItemsTheSame(oldItem: FixedRateUiModel, newItem: FixedRateUiModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FixedRateUiModel, newItem: FixedRateUiModel): Boolean {
        return oldItem == newItem
    }
}
