/*
 * Builds a RecyclerView adapter delegate for leverage rows: each bind shows the item's value,
 * shows a check mark only when it is selected, and passes row clicks to the callback.
 */
package com.elredex.presentation.screens.account.accountleverage.ui.adapterdelegate

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel
import com.elredex.databinding.ItemAccountLeverageBinding

fun accountLeverageAdapterDelegate(onLeverageClicked: (AccountLeverageUiModel) -> Unit = {}) =
    adapterDelegateViewBinding<AccountLeverageUiModel, AccountLeverageUiModel, ItemAccountLeverageBinding>(
        { layoutInflater, parent -> ItemAccountLeverageBinding.inflate(layoutInflater, parent, false) })
    {
        bind {
            binding.tvLeverageValue.text = item.leverageValue
            // INVISIBLE, not GONE, keeps the check mark's space so rows don't shift when the
            // selection changes.
            binding.ivCheck.visibility =
                if (item.isLeverageSelected) View.VISIBLE else View.INVISIBLE
            binding.root.setOnClickListener {
                onLeverageClicked.invoke(item)
            }
        }
    }
