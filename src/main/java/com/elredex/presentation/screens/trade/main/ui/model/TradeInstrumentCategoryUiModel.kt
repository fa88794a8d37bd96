/*
 * Holds one instrument category for the trade screen, and only isCategoryActive can change after
 * construction.
 */
package com.elredex.presentation.screens.trade.main.ui.model

data class TradeInstrumentCategoryUiModel(
    val categoryId: Int,
    val categoryName: String,
    val categoryPriority: Int,
    val isFavouriteCategory: Boolean,
    var isCategoryActive: Boolean
)
