/*
 * Builds the UI model for one account instrument within a category by combining the category's
 * metadata, the middleware's favorite set and button labels, and the bid already held in the
 * middleware's category lists. The normalized name drives the favorite check and image URL, while
 * the resolved system name is used to look up the existing bid.
 */
package com.elredex.presentation.screens.trade.main.middleware

import com.elredex.domain.model.instruments.TradingInstrumentCategoriesModel
import com.elredex.domain.model.socket.AccountInstrumentsModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.justmarkets.R
import app.text.orDefault

internal class TradeMiddlewareCreateCategoryWithInstrumentsInstrumentsListByCategoryClosure2(
    private val categoryModel: TradingInstrumentCategoriesModel,
    private val middleware: TradeMiddleware,
    private val webViewHost: kotlin.String,
) : (AccountInstrumentsModel) -> TradeInstrumentUiModel {
    override fun invoke(instrumentByAccount: AccountInstrumentsModel): TradeInstrumentUiModel {
        // Null when the category lists no instrument with exactly this symbol; the account symbol
        // is then used in its place.
        val ci = categoryModel.categoryInstruments.firstOrNull { it.instrumentSystemName == instrumentByAccount.symbol }
        // Falls back to the account symbol and then to an empty string, so resolvedSystem is never
        // null.
        val resolvedSystem = ci?.instrumentSystemName ?: (instrumentByAccount.symbol ?: "")
        val normalized = middleware.instrumentHelper.normalizeName(resolvedSystem)
        // The category description is preferred, and the normalized name is passed as the default.
        val displayName = ci?.instrumentDescription.orDefault(normalized)
        // Uses the normalized name, the same key the favorite filter closure checks.
        val isFav = middleware.currentFavoriteNames.contains(normalized)
        val favoriteButtonTitle = if (isFav) middleware.favoriteButtonRemoveLabel else middleware.favoriteButtonAddLabel
        // Reads under the middleware's threadLocker and carries over the bid stored for this
        // system name, so a rebuild keeps the last price; when no entry matches, the bid is an
        // empty string with a null number.
        val (bid, bidNumber) = synchronized(middleware.threadLocker) {
            middleware.allCategoriesWithInstruments.flatMap { it.second }
                .firstOrNull { it.instrumentSystemName == resolvedSystem }
                ?.let { Pair(it.instrumentBidValue, it.instrumentBidNumber) } ?: Pair("", null)
        }
        return TradeInstrumentUiModel(
            normalized,
            middleware.instrumentHelper.getInstrumentImageUrl(normalized, webViewHost),
            middleware.instrumentHelper.getInstrumentChartUrl(webViewHost),
            resolvedSystem,
            displayName,
            bid,
            bidNumber,
            instrumentByAccount.digits,
            favoriteButtonTitle,
            isFav,
            false,
            "",
            R.drawable.ic_arrow_back,
            false,
            R.color.grey_700,
        )
    }
}
