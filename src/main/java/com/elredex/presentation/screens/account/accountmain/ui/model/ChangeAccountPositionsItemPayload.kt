/*
 * Sealed set of change payloads for one positions item. Each data subclass carries only the values
 * of one changed aspect: profit, price, stop loss, take profit, closing state or icon URL. Because
 * the class is sealed, a when over it can be exhaustive without an else branch.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

/**
 * Positions item payload
 */
sealed class ChangeAccountPositionsItemPayload {
    data class PositionProfitChanged(
        val positionProfitValue: String,
        val positionProfitColorId: Int,
    ) : ChangeAccountPositionsItemPayload()

    data class PositionPriceChanged(
        val positionPriceValue: String,
    ) : ChangeAccountPositionsItemPayload()

    data class PositionStopLossChanged(
        val isStopLossVisible: Boolean,
        val stopLossLabel: String,
        val stopLossLabelColorId: Int,
        val stopLossBackgroundColorId: Int,
    ) : ChangeAccountPositionsItemPayload()

    data class PositionTakeProfitChanged(
        val isTakeProfitVisible: Boolean,
        val takeProfitLabel: String,
        val takeProfitLabelColorId: Int,
        val takeProfitBackgroundColorId: Int,
    ) : ChangeAccountPositionsItemPayload()

    data class PositionClosingStateChanged(
        val isPositionClosingNow: Boolean,
    ) : ChangeAccountPositionsItemPayload()

    data class PositionIconUrlChanged(
        val positionIconUrl: String,
    ) : ChangeAccountPositionsItemPayload()

    /**
     * None is a singleton object with no fields, so every reference is the same instance.
     */
    object None : ChangeAccountPositionsItemPayload()
}
