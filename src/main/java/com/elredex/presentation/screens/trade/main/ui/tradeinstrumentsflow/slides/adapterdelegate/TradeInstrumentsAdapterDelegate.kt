/*
 * Builds a RecyclerView adapter delegate that binds a TradeInstrumentUiModel to a swipeable
 * instrument row through view binding. With no payload, or one it doesn't recognise, bind draws
 * the whole row. With a ChangeTradeInstrumentsItemPayload it redraws only the parts that payload
 * carries. Both paths share the private binding extensions below, each of which draws one part:
 * icon, bid, daily change or favorite button. Swipe handling is passed to the caller on every
 * bind, before any drawing.
 */
package com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides.adapterdelegate

import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import coil.load

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import com.elredex.presentation.screens.trade.main.ui.model.ChangeTradeInstrumentsItemPayload
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout

import com.justmarkets.R

import com.elredex.databinding.ItemOfTradeInstrumentBinding

import listeners.SingleClickListener

/**
 * Adapter delegate for item of trade instrument
 */

fun tradeInstrumentsAdapterDelegate(
    onInstrumentClicked: (instrumentId: String) -> Unit = {},
    onFavoriteButtonClicked: (instrumentId: String) -> Unit = {},
    handleSwipeFromAdapter: (SwipeToActionLayout, instrumentId: String) -> Unit
) = adapterDelegateViewBinding<TradeInstrumentUiModel, TradeInstrumentUiModel, ItemOfTradeInstrumentBinding>(
    viewBinding = { inflater, parent ->
        ItemOfTradeInstrumentBinding.inflate(inflater, parent, false)
    }
) {
    // Runs on every bind, payload-only ones included, so the caller gets the root
    // SwipeToActionLayout and the instrument system name each time a view is reused.
    bind { payloads ->
        handleSwipeFromAdapter.invoke(
            binding.root,
            item.instrumentSystemName
        )
        // Drag is unlocked on every bind, whatever lock state the reused view had before.
        binding.root.setLockDrag(false)
        // Only the first payload is read and any later ones are ignored. An empty list, or a
        // payload of another type, gives null through the safe cast and so falls to the full
        // render.
        val tradeInstrumentsItemPayload = payloads.firstOrNull()
                as? ChangeTradeInstrumentsItemPayload

        // Partial branches leave the name, the description and the click listeners as they were
        // set by the last full render.
        when (tradeInstrumentsItemPayload) {
            is ChangeTradeInstrumentsItemPayload.OnInstrumentIconChanged ->
                binding.renderInstrumentIcon(
                    instrumentIconUrl = tradeInstrumentsItemPayload.instrumentIconUrl,
                    instrumentIconDefaultUrl = item.instrumentIconDefaultUrl
                )
            is ChangeTradeInstrumentsItemPayload.OnFavoriteStateChanged ->
                binding.renderFavoriteButton(
                    favoriteButtonLabel = tradeInstrumentsItemPayload.favoriteButtonLabel,
                    isFavoriteInstrument = tradeInstrumentsItemPayload.isFavoriteInstrument
                )

            is ChangeTradeInstrumentsItemPayload.OnInstrumentDateChanged -> {
                // This payload refreshes the bid, the daily change and the favorite button
                // together, but not the icon.
                binding.renderInstrumentCurrentBid(
                    instrumentCurrentBid = tradeInstrumentsItemPayload.instrumentCurrentBid
                )
                binding.renderDailyChangePercent(
                    isNeedShowDailyChangePercent =
                    tradeInstrumentsItemPayload.needShowDailyChange,
                    dailyChangePercentLabel = tradeInstrumentsItemPayload.instrumentDailyChangePercent,
                    dailyChangePercentArrowIconResId =
                    tradeInstrumentsItemPayload.instrumentDailyChangeArrowIcon,
                    isNeedShowDailyChangePercentArrow =
                    tradeInstrumentsItemPayload.needShowDailyChangeArrow,
                    dailyChangePercentLabelColorResId =
                    tradeInstrumentsItemPayload.instrumentDailyChangeColor
                )
                binding.renderFavoriteButton(
                    favoriteButtonLabel = tradeInstrumentsItemPayload.favoriteButtonLabel,
                    isFavoriteInstrument = tradeInstrumentsItemPayload.isFavoriteInstrument
                )
            }
            else -> binding.renderInstrumentUi(item, onInstrumentClicked, onFavoriteButtonClicked)
        }
    }
}

/**
 * Full render of every visible part, used when no known payload is present.
 */
private fun ItemOfTradeInstrumentBinding.renderInstrumentUi(
    itemUi: TradeInstrumentUiModel,
    onInstrumentClicked: (instrumentId: String) -> Unit,
    onFavoriteButtonClicked: (instrumentId: String) -> Unit
) {
    renderInstrumentIcon(itemUi.instrumentIconUrl, itemUi.instrumentIconDefaultUrl)
    renderInstrumentCurrentBid(itemUi.instrumentBidValue)
    renderDailyChangePercent(
        isNeedShowDailyChangePercent = itemUi.needShowDailyChange,
        dailyChangePercentLabel = itemUi.instrumentDailyChangePercent,
        dailyChangePercentArrowIconResId = itemUi.instrumentDailyChangeArrowIcon,
        isNeedShowDailyChangePercentArrow = itemUi.needShowDailyChangeArrow,
        dailyChangePercentLabelColorResId = itemUi.instrumentDailyChangeColor
    )
    renderFavoriteButton(
        favoriteButtonLabel = itemUi.favoriteButtonLabel,
        isFavoriteInstrument = itemUi.isFavoriteInstrument
    )
    tvInstrumentName.text = itemUi.instrumentDisplayName
    tvInstrumentDescription.text = itemUi.instrumentDescription
    // Each listener captures this itemUi's system name, so every full render replaces both
    // listeners to keep a reused view from reporting the previous instrument. A content tap
    // reports the instrument; a tap on the action container reports a favorite toggle.
    flItemsContentContainer.setOnClickListener(object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            onInstrumentClicked(itemUi.instrumentSystemName)
        }
    })
    flActionButtonContainer.setOnClickListener(object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            onFavoriteButtonClicked.invoke(itemUi.instrumentSystemName)
        }
    })
}

private fun ItemOfTradeInstrumentBinding.renderInstrumentIcon(
    instrumentIconUrl: String,
    instrumentIconDefaultUrl: String
) {
    // Three-step fallback through Coil: the primary URL first, then the default URL if that fails,
    // then the bundled drawable if the default also fails.
    ivInstrumentIcon.load(instrumentIconUrl) {
        // On failure, fall back to the default icon url
        listener(onError = { _, _ ->
            ivInstrumentIcon.load(instrumentIconDefaultUrl) {
                error(R.drawable.ic_default_instrumants_icon)
            }
        })
    }
}

private fun ItemOfTradeInstrumentBinding.renderInstrumentCurrentBid(
    instrumentCurrentBid: String,
) {
    tvInstrumentPriceValue.text = instrumentCurrentBid
}

/**
 * Colour, arrow and text are set even when the label is hidden, so showing it again later displays
 * current values rather than stale ones.
 */
private fun ItemOfTradeInstrumentBinding.renderDailyChangePercent(
    isNeedShowDailyChangePercent: Boolean,
    dailyChangePercentLabel: String,
    dailyChangePercentArrowIconResId: Int,
    isNeedShowDailyChangePercentArrow: Boolean,
    dailyChangePercentLabelColorResId: Int
) {
    with(tvInstrumentDailyChange) {
        isVisible = isNeedShowDailyChangePercent
        val selectedColor = ContextCompat.getColor(context, dailyChangePercentLabelColorResId)
        // The arrow goes in the left compound slot. Passing null when no arrow is wanted clears
        // any arrow left over from a recycled view.
        setCompoundDrawablesWithIntrinsicBounds(
            if (isNeedShowDailyChangePercentArrow) {
                ContextCompat.getDrawable(context, dailyChangePercentArrowIconResId)
            } else {
                null
            },
            null,
            null,
            null
        )
        text = dailyChangePercentLabel
        setTextColor(selectedColor)
    }
}

private fun ItemOfTradeInstrumentBinding.renderFavoriteButton(
    favoriteButtonLabel: String,
    isFavoriteInstrument: Boolean,
) {
    with(tvFavoriteButton) {
        // A favorite instrument shows the remove icon and any other shows the add icon. The icon
        // is placed above the label in the top compound slot.
        val buttonIcon = if (isFavoriteInstrument) {
            ContextCompat.getDrawable(context, R.drawable.ic_favorite_remove_icon)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_favorite_add_icon)
        }
        text = favoriteButtonLabel
        setCompoundDrawablesWithIntrinsicBounds(
            null,
            buttonIcon,
            null,
            null
        )
    }
}
