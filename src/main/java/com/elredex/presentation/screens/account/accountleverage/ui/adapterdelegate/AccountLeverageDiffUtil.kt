/*
 * Decides for DiffUtil whether two leverage rows match.
 */
package com.elredex.presentation.screens.account.accountleverage.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel

class AccountLeverageDiffUtil : DiffUtil.ItemCallback<AccountLeverageUiModel>() {
    override fun areItemsTheSame(
        oldItem: AccountLeverageUiModel,
        newItem: AccountLeverageUiModel
    ): Boolean {
        // Identity uses full data-class equality, so a change in the selection flag makes DiffUtil
        // treat the row as removed and reinserted, not updated.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: AccountLeverageUiModel,
        newItem: AccountLeverageUiModel
    ): Boolean {
        return oldItem == newItem
    }
}
