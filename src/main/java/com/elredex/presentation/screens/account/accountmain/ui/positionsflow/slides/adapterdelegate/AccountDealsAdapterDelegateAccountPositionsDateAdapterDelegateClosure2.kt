/*
 * Registers a bind block on the date row holder. The block writes the item's dateName into the
 * label and dateTotalProfit into the value, and tints the value with a colour resolved from
 * dateTotalProfitColorId through the view's own context. Because the lambda reads viewHolder.item
 * only when it runs, it shows whichever item is bound at that moment rather than one captured
 * earlier.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as AdapterDelegateViewHolder
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsDateItemUiModel
import compat.DrawableUtils
import com.elredex.databinding.AccountPositionsDateBinding

internal object AccountDealsAdapterDelegateAccountPositionsDateAdapterDelegateClosure2 :
    (AdapterDelegateViewHolder<AccountPositionsDateItemUiModel, AccountPositionsDateBinding>) -> Unit {
    override fun invoke(
        viewHolder: AdapterDelegateViewHolder<AccountPositionsDateItemUiModel, AccountPositionsDateBinding>,
    ) {
        viewHolder.bind(
            {
                viewHolder.binding.apply {
                    tvTotalProfitLabel.text = viewHolder.item.dateName
                    tvTotalProfitValue.apply {
                        text = viewHolder.item.dateTotalProfit
                        setTextColor(
                            DrawableUtils.getColor(
                                context,
                                viewHolder.item.dateTotalProfitColorId,
                            ),
                        )
                    }
                }
            },
        )
    }
}
