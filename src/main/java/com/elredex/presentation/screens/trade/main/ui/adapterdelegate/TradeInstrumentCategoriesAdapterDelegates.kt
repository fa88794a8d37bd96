/*
 * Builds the RecyclerView adapter delegate for instrument category rows. It inflates the row
 * binding, draws each row's name, active state and favourite icon, and passes taps to a callback
 * that takes the category id. A bind that carries an activity payload updates only the active
 * state; every other bind redraws the whole row.
 */
package com.elredex.presentation.screens.trade.main.ui.adapterdelegate

import android.view.View

import androidx.core.content.ContextCompat

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import com.elredex.presentation.screens.trade.main.ui.model.ChangeTradeInstrumentCategoryItemPayload
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel

import com.justmarkets.R

import com.elredex.databinding.ItemOfTradeInstrumentCategoryBinding

import listeners.SingleClickListener

/**
 * Active rows are shown as selected with their layout enabled; inactive rows are unselected and
 * disabled.
 */
private fun ItemOfTradeInstrumentCategoryBinding.renderCategoryActivity(isActive: Boolean) {
    tvTradeInstrumentCategoryName.isSelected = isActive
    categoryLayout.isEnabled = isActive
}

private fun ItemOfTradeInstrumentCategoryBinding.renderCategoryIcon(isFavourite: Boolean) {
    // Puts the favourite icon in the right-hand slot, or clears all four slots when the category
    // is not a favourite.
    tvTradeInstrumentCategoryName.setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        if(isFavourite) ContextCompat.getDrawable(tvTradeInstrumentCategoryName.context, R.drawable.ic_favorite_icon) else null,
        null
    )
}

fun tradeInstrumentCategoriesAdapterDelegate(
    onInstrumentCategoryClicked: (Int) -> Unit = {},
) = adapterDelegateViewBinding<TradeInstrumentCategoryUiModel, TradeInstrumentCategoryUiModel, ItemOfTradeInstrumentCategoryBinding>(
    { layoutInflater, root -> ItemOfTradeInstrumentCategoryBinding.inflate(layoutInflater, root, false) }
) {

    // Only the first payload is checked, and a missing or unrecognised payload falls through to a
    // full redraw.
    bind { payloads ->
        when (val payload = payloads.firstOrNull() as? ChangeTradeInstrumentCategoryItemPayload) {
            is ChangeTradeInstrumentCategoryItemPayload.CategoryActivityChanged -> {
                binding.renderCategoryActivity(payload.isCategoryActive)
            }
            else -> {
                binding.tvTradeInstrumentCategoryName.text = item.categoryName
                binding.renderCategoryActivity(item.isCategoryActive)
                binding.renderCategoryIcon(item.isFavouriteCategory)
            }
        }

        // The listener is set again on every bind, payload-only binds included, and reads item
        // when tapped, so it reports the bound row's current category id.
        binding.tvTradeInstrumentCategoryName.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onInstrumentCategoryClicked(item.categoryId);
            }
        })
    }
}
