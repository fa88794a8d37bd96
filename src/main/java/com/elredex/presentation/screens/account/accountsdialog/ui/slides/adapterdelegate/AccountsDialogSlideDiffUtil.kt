/*
 * Compares account rows for DiffUtil: two rows are the same item when their ids match, and
 * unchanged when the models compare equal, so an edited account is rebound in place.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui.slides.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel

class AccountsDialogSlideDiffUtil : DiffUtil.ItemCallback<AccountDataUiModel>() {
    override fun areItemsTheSame(oldItem: AccountDataUiModel, newItem: AccountDataUiModel) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AccountDataUiModel, newItem: AccountDataUiModel) = oldItem == newItem
}
