/*
 * Tells the category list's DiffUtil which rows hold the same category, when a row's visible
 * fields have changed, and what partial-update payload to send.
 */
package com.elredex.presentation.screens.trade.main.ui.adapterdelegate

import androidx.recyclerview.widget.DiffUtil

import com.elredex.presentation.screens.account.accountmain.ui.model.ChangeAccountPositionsItemPayload
import com.elredex.presentation.screens.trade.main.ui.model.ChangeTradeInstrumentCategoryItemPayload
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel

class TradeInstrumentCategoriesDiffUtil : DiffUtil.ItemCallback<TradeInstrumentCategoryUiModel>() {
    override fun areItemsTheSame(
        oldItem: TradeInstrumentCategoryUiModel,
        newItem: TradeInstrumentCategoryUiModel,
    ): Boolean {
        // Identity rests on the category id alone, so a renamed category keeps its row and is
        // treated as a change.
        return oldItem.categoryId == newItem.categoryId
    }

    override fun areContentsTheSame(
        oldItem: TradeInstrumentCategoryUiModel,
        newItem: TradeInstrumentCategoryUiModel,
    ): Boolean {
        return oldItem.isCategoryActive == newItem.isCategoryActive &&
                oldItem.categoryName == newItem.categoryName &&
                oldItem.isFavouriteCategory == newItem.isFavouriteCategory
    }

    override fun getChangePayload(
        oldItem: TradeInstrumentCategoryUiModel,
        newItem: TradeInstrumentCategoryUiModel
    ): Any = when {
        // Called only for rows with the same id whose contents differ. For example, active going
        // from false to true yields CategoryActivityChanged(true), while a change to the name
        // alone yields None, which does not match the delegate's activity branch, so the whole row
        // is redrawn.
        oldItem.isCategoryActive != newItem.isCategoryActive ->
            ChangeTradeInstrumentCategoryItemPayload.CategoryActivityChanged(newItem.isCategoryActive)
        else -> ChangeAccountPositionsItemPayload.None
    }
}
