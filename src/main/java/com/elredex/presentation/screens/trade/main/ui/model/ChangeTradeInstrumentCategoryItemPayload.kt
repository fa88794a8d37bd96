/*
 * Describes a change to a category item: either its active state changed, or no specific change.
 */
package com.elredex.presentation.screens.trade.main.ui.model

sealed class ChangeTradeInstrumentCategoryItemPayload{

    data class CategoryActivityChanged(val isCategoryActive: Boolean): ChangeTradeInstrumentCategoryItemPayload()
    object None: ChangeTradeInstrumentCategoryItemPayload()
}
