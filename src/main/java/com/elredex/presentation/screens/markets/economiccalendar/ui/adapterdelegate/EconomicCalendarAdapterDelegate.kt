/*
 * Builds two RecyclerView adapter delegates for the economic calendar list, one for event cards
 * and one for date rows, each chosen by checking the list item's runtime type. The event delegate
 * does a full bind of the card's fields. When the first payload is an expansion change, it only
 * updates the expanded section. Both bind paths end in handleCardExpandedState, which shows or
 * hides the detail container and animates it along with the arrow. Taps on the card's click area
 * pass the item's id to the caller's onItemClicked callback.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui.adapterdelegate

import android.animation.LayoutTransition
import android.text.method.LinkMovementMethod
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.ChangeEconomicCalendarItemPayload
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.DisplayableEconomicCalendarEvents
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarDateItemUiModel
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarEventItemUiModel
import com.justmarkets.R
import com.elredex.databinding.EconomicCalendarDateItemBinding
import com.elredex.databinding.EconomicCalendarItemBinding
import coil.request.ImageRequest
import coil.imageLoader

/**
 * onItemClicked receives the event's id on each tap of the click area; by default it does nothing.
 */
fun economicCalendarAdapterDelegate(
    onItemClicked: (id: String) -> Unit = {},
) = adapterDelegateViewBinding<EconomicCalendarEventItemUiModel, DisplayableEconomicCalendarEvents, EconomicCalendarItemBinding>(
    viewBinding = { inflater, parent ->
        EconomicCalendarItemBinding.inflate(inflater, parent, false)
    },
    on = { item, _, _ ->
        item is EconomicCalendarEventItemUiModel
    },
    block = {
        bind { payloads ->
            when (val payload = payloads.firstOrNull() as? ChangeEconomicCalendarItemPayload?) {
                is ChangeEconomicCalendarItemPayload.ExpansionPropertiesChanged -> {
                    binding.handleCardExpandedState(payload.isItemCardExpanded)
                }

                else -> {
                    with(binding) {
                        // Load the country flag, falling back to the default one
                        val url = item.countryIcon
                        val imageLoader = ivCountryIcon.context.imageLoader
                        // The Coil request loads into ivCountryIcon asynchronously once enqueued,
                        // and the error drawable is shown if the URL fails to load.
                        val request = ImageRequest.Builder(ivCountryIcon.context).apply {
                            data(url)
                            target(ivCountryIcon)
                            error(R.drawable.ic_default_flag)
                        }.build()
                        imageLoader.enqueue(request)

                        tvTitle.text = item.title
                        tvTime.text = item.date
                        tvCurrency.text = item.currency
                        tvDescription.text = item.description
                        // LinkMovementMethod makes link spans inside the description respond to
                        // taps.
                        tvDescription.movementMethod = LinkMovementMethod.getInstance()

                        progressIndicator.setLevel(item.volatility)

                        tvActualCurrencyTitle.text = item.actualCurrencyTitle
                        tvActualCurrencyValue.text = item.actualCurrencyValue

                        tvConsensusCurrencyTitle.text = item.consensusCurrencyTitle
                        tvConsensusCurrencyValue.text = item.consensusCurrencyValue

                        tvPreviousCurrencyTitle.text = item.previousCurrencyTitle
                        tvPreviousCurrencyValue.text = item.previousCurrencyValue

                        // The full bind reapplies expansion so a recycled view does not keep the
                        // previous item's open or closed state.
                        binding.handleCardExpandedState(item.isItemCardExpanded)

                        // The listener is replaced on every full bind, so it captures the id of
                        // the item currently bound.
                        clickArea.setOnClickListener {
                            onItemClicked(item.id)
                        }
                    }
                }
            }
        }
    }
)

fun economicCalendarDateAdapterDelegate() =
    adapterDelegateViewBinding<EconomicCalendarDateItemUiModel, DisplayableEconomicCalendarEvents, EconomicCalendarDateItemBinding>(
        viewBinding = { inflater, parent ->
            EconomicCalendarDateItemBinding.inflate(inflater, parent, false)
        },
        on = { item, _, _ ->
            item is EconomicCalendarDateItemUiModel
        },
        block = EconomicCalendarAdapterDelegateEconomicCalendarDateAdapterDelegateClosure2
    )

/**
 * Sets the container's visibility first, then animates: opening rotates the arrow to 180° and
 * fades the container in, while closing rotates it back to 0° and shrinks and fades the container.
 * Each animation lasts 300 ms.
 */
private fun EconomicCalendarItemBinding.handleCardExpandedState(isExpanded: Boolean) {
    clItemOpenContainer.isVisible = isExpanded

    // This assumes the container has a LayoutTransition; a null one would throw here.
    clItemOpenContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

    if (isExpanded) {
        ivArrow.animate()
            .rotation(180f)
            .setDuration(300)

        clItemOpenContainer.apply {
            // Starting from alpha 0 gives the fade-in, and resetting the scale to 1 undoes the
            // scaleY 0 left by an earlier collapse.
            alpha = 0f
            scaleX = 1f
            scaleY = 1f
            animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
        }
    } else {
        ivArrow.animate()
            .rotation(0f)
            .setDuration(300)
            .start()

        // The collapse shrinks the container vertically and fades it with an accelerate-decelerate
        // curve, then marks it gone once the animation ends.
        clItemOpenContainer.animate()
            .scaleY(0f)
            .alpha(0f)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                clItemOpenContainer.isGone = true
            }
            .start()
    }
}
