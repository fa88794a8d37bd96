/*
 * Describes an item change: none, or a new expanded state for the item's card.
 */
package com.elredex.presentation.screens.markets.main.ui.model

sealed class ChangeMarketsEventsItemPayload {
    object None : ChangeMarketsEventsItemPayload()
    data class PositionOpenCardChanged(val isItemCardExpanded: Boolean) :
        ChangeMarketsEventsItemPayload()
}
