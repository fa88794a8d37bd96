/*
 * Builds a RecyclerView adapter delegate that inflates an account row and fills it from an
 * AccountDataUiModel. Each bind copies the selection, number, server type with its colors,
 * platform, type and formatted balance into the row's views. It then wires a row click to report
 * the account's id.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui.slides.adapterdelegate

import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getColorStateList
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import com.elredex.databinding.ItemAccountsBinding
import utils.formatCurrency

fun accountAdapterDelegate(onAccountClicked: (str: String) -> Unit = {}) = adapterDelegateViewBinding<AccountDataUiModel, AccountDataUiModel, ItemAccountsBinding>(
    { layoutInflater, root -> ItemAccountsBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        item.run {
            binding.run {
                // Uses isInvisible rather than isVisible so an unselected row's check mark still
                // keeps its space in the layout.
                ivCheck.isInvisible = !isSelectedAccount
                tvAccountNumber.text = accountNumber
                tvAccountServerType.text = serverType
                // The background and text color fields are used as color resource ids, resolved
                // against the view's own context.
                tvAccountServerType.backgroundTintList = getColorStateList(tvAccountServerType.context, serverTypeBackgroundColor)
                tvAccountServerType.setTextColor(getColor(tvAccountServerType.context, serverTypeTextColor))
                tvAccountPlatformType.text = platform.uppercase()
                tvAccountPlatformType.isVisible = needShowPlatform
                tvAccountType.text = accountType
                tvAccountBalance.text = formatCurrency(balance.toDouble(), currency)

                // The listener is replaced on every bind, so a recycled row reports the id of the
                // item it currently shows.
                root.setOnClickListener { onAccountClicked(id) }
            }
        }
    }
}
