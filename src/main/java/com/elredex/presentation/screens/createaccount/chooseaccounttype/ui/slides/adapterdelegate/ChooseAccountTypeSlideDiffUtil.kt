/*
 * Compares account-type list items for DiffUtil by whole-model equality.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.slides.adapterdelegate

import androidx.recyclerview.widget.DiffUtil

import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel

internal class ChooseAccountTypeSlideDiffUtil : DiffUtil.ItemCallback<ChooseAccountTypeDataUiModel>() {
    /**
     * Any changed field makes an item count as removed and reinserted, not updated.
     */
    override fun areItemsTheSame(
        oldItem: ChooseAccountTypeDataUiModel,
        newItem: ChooseAccountTypeDataUiModel
    ): Boolean = oldItem == newItem

    /**
     * DiffUtil calls this only after areItemsTheSame is true, so it returns true.
     */
    override fun areContentsTheSame(
        oldItem: ChooseAccountTypeDataUiModel,
        newItem: ChooseAccountTypeDataUiModel
    ): Boolean = oldItem == newItem
}
