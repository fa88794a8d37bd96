/*
 * Decides whether an account instrument belongs to one category, for use as a filter predicate
 * while category lists are built; the rule depends on the category type.
 */
package com.elredex.presentation.screens.trade.main.middleware

import com.elredex.domain.model.instruments.TradingCategoryType
import com.elredex.domain.model.instruments.TradingInstrumentCategoriesModel
import com.elredex.domain.model.socket.AccountInstrumentsModel

internal class TradeMiddlewareCreateCategoryWithInstrumentsInstrumentsListByCategoryClosure(
    private val categoryModel: TradingInstrumentCategoriesModel,
    private val middleware: TradeMiddleware,
) : (AccountInstrumentsModel) -> kotlin.Boolean {
    override fun invoke(instrumentByAccount: AccountInstrumentsModel): kotlin.Boolean =
        when (categoryModel.categoryType) {
            // Favorites match on the normalized symbol against the middleware's favorite names,
            // while every other category needs an exact raw-symbol match with some category
            // instrument's system name.
            TradingCategoryType.FAVORITE -> middleware.currentFavoriteNames.contains(middleware.instrumentHelper.normalizeName(instrumentByAccount.symbol))
            else -> categoryModel.categoryInstruments.any { ci -> ci.instrumentSystemName == instrumentByAccount.symbol }
        }
}
