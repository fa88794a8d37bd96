/*
 * Groups instruments under a named category with an id, a priority and a category type.
 */
package com.elredex.domain.model.instruments

data class TradingInstrumentCategoriesModel(
    val categoryId: Int,
    val categoryName: String,
    val categoryPriority: Int,
    val categoryInstruments: List<TradingInstrumentModel>,
    val categoryType: TradingCategoryType,
)
