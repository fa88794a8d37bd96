/*
 * Tells a RecyclerView list diff how trade instrument rows relate. Rows are the same item when
 * their system names match. Their contents are equal only when eight display fields match. When
 * contents differ, the payload tells the adapter which part of the row to rebind, so it can avoid
 * a full rebind.
 */
package com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides.adapterdelegate

import androidx.recyclerview.widget.DiffUtil
import com.elredex.presentation.screens.trade.main.ui.model.ChangeTradeInstrumentsItemPayload
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel

class TradeInstrumentsDiffUtil : DiffUtil.ItemCallback<TradeInstrumentUiModel>() {
    /**
     * Identity rests on the system name alone, so a renamed display name on the same symbol is
     * treated as a content change, not a new row.
     */
    override fun areItemsTheSame(
        oldItem: TradeInstrumentUiModel,
        newItem: TradeInstrumentUiModel
    ): Boolean = oldItem.instrumentSystemName == newItem.instrumentSystemName

    override fun areContentsTheSame(
        oldItem: TradeInstrumentUiModel,
        newItem: TradeInstrumentUiModel
    ): Boolean =
        oldItem.instrumentDisplayName == newItem.instrumentDisplayName &&
            oldItem.instrumentDescription == newItem.instrumentDescription &&
            oldItem.instrumentIconUrl == newItem.instrumentIconUrl &&
            oldItem.favoriteButtonLabel == newItem.favoriteButtonLabel &&
            oldItem.isFavoriteInstrument == newItem.isFavoriteInstrument &&
            oldItem.instrumentBidValue == newItem.instrumentBidValue &&
            oldItem.instrumentDailyChangePercent == newItem.instrumentDailyChangePercent &&
            oldItem.needShowDailyChangeArrow == newItem.needShowDailyChangeArrow

    /**
     * Branches are checked in order and only the first match is returned. For example, if both the
     * icon URL and the favorite flag changed, only OnInstrumentIconChanged is produced.
     */
    override fun getChangePayload(
        oldItem: TradeInstrumentUiModel,
        newItem: TradeInstrumentUiModel
    ): Any = when {
        oldItem.instrumentIconUrl != newItem.instrumentIconUrl -> {
            ChangeTradeInstrumentsItemPayload.OnInstrumentIconChanged(newItem.instrumentIconUrl)
        }
        // A change to either the flag or the label rebinds the favorite button with both values
        // from newItem, keeping them consistent.
        oldItem.isFavoriteInstrument != newItem.isFavoriteInstrument ||
            oldItem.favoriteButtonLabel != newItem.favoriteButtonLabel -> {
            ChangeTradeInstrumentsItemPayload.OnFavoriteStateChanged(
                newItem.favoriteButtonLabel,
                newItem.isFavoriteInstrument
            )
        }
        oldItem.instrumentBidValue != newItem.instrumentBidValue ||
            oldItem.instrumentDailyChangePercent != newItem.instrumentDailyChangePercent -> {
            // Besides the quote fields, this payload also carries the favorite label and flag from
            // newItem, so the favorite button is redrawn together with the quote.
            ChangeTradeInstrumentsItemPayload.OnInstrumentDateChanged(
                newItem.needShowDailyChange,
                newItem.instrumentBidValue,
                newItem.instrumentDailyChangePercent,
                newItem.instrumentDailyChangeArrowIcon,
                newItem.needShowDailyChangeArrow,
                newItem.instrumentDailyChangeColor,
                newItem.favoriteButtonLabel,
                newItem.isFavoriteInstrument
            )
        }
        else -> ChangeTradeInstrumentsItemPayload.None
    }
}
