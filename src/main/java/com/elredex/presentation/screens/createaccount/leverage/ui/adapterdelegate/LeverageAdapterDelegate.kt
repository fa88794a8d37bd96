/*
 * Builds an adapter delegate that shows each LeverageUiModel in a list as a row with its ratio and
 * a check mark, and passes the tapped item to a callback that does nothing by default.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui.adapterdelegate

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel
import com.elredex.databinding.ItemAccountLeverageBinding

fun leverageAdapterDelegate(onLeverageClicked: (LeverageUiModel) -> Unit = {}): AdapterDelegate<List<LeverageUiModel>>{
    return adapterDelegateViewBinding<LeverageUiModel, LeverageUiModel, ItemAccountLeverageBinding>(
        { layoutInflater, parent -> ItemAccountLeverageBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            binding.apply {
                // A leverageValue of "100" displays as 1:100.
                tvLeverage.text = "1:${item.leverageValue}"
                // INVISIBLE, unlike GONE, keeps the check mark's space in the layout.
                ivCheck.visibility = if(item.isLeverageSelected) View.VISIBLE else View.INVISIBLE
                root.setOnClickListener {
                    onLeverageClicked(item)
                }
            }
        }
    }
}
