/*
 * Two category kinds that separate FAVORITE categories from all OTHER ones.
 */
package com.elredex.domain.model.instruments

enum class TradingCategoryType {
    FAVORITE,
    OTHER
}
