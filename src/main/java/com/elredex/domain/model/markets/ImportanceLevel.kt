/*
 * Importance levels, each mapped to a volatility number from 3 down to 0.
 */
package com.elredex.domain.model.markets

enum class ImportanceLevel(val volatility: Int) {
    HIGH(3),
    MEDIUM(2),
    LOW(1),
    NONE(0);
}
