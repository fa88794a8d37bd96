/*
 * Renders upcoming market event cards in a RecyclerView through a view-binding adapter delegate,
 * and animates each card between expanded and collapsed. A full bind fills every text, the flag
 * image and the click listener, then applies the item's expansion flag. A bind whose first payload
 * is PositionOpenCardChanged only runs the expand or collapse animation. Both paths share
 * handleCardExpandedState, and taps pass the item id to the caller's callback.
 */
package com.elredex.presentation.screens.markets.main.ui.adapterdelegate

import android.animation.LayoutTransition
import android.text.method.LinkMovementMethod
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isGone
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.markets.main.ui.model.ChangeMarketsEventsItemPayload
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel
import com.justmarkets.R
import com.elredex.databinding.ItemOfMarketsUpcomingEventsBinding

/**
 * Handles the expanded/collapsed state animation of a item card.
 */
private fun handleCardExpandedState(
    binding: ItemOfMarketsUpcomingEventsBinding,
    isExpanded: Boolean
) {
    binding.run {
        // Visibility follows the flag at once; the steps below only adjust alpha, scale and the
        // arrow's rotation.
        clItemOpenContainer.isGone = !isExpanded
        // Lets the container's LayoutTransition animate layout changes other than child additions
        // or removals, such as size changes.
        clItemOpenContainer.layoutTransition
            .enableTransitionType(LayoutTransition.CHANGING)
        if (isExpanded) {
            // A ViewPropertyAnimator starts on the next frame even without start(), so the arrow
            // turns to 180 degrees over 300 ms.
            ivArrow.animate().rotation(180f).setDuration(300)
            // A previous collapse leaves scaleY and alpha at 0, so both are reset here and the
            // expand shows as a fade from 0 to 1 over 300 ms at full scale.
            clItemOpenContainer.alpha = 0f
            clItemOpenContainer.scaleX = 1f
            clItemOpenContainer.scaleY = 1f
            clItemOpenContainer.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300)
        } else {
            ivArrow.animate().rotation(0f).setDuration(300).start()
            // Shrinks vertically and fades to 0 over 300 ms with ease-in-out, then marks the
            // container gone.
            clItemOpenContainer.animate()
                .scaleY(0f)
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    clItemOpenContainer.isGone = true
                }.start()
        }
    }
}

/**
 * An adapter delegate for rendering an upcoming market event item in RecyclerView.
 *
 * @param onItemClicked A callback invoked with the item id when the user taps on an item.
 */
fun marketsUpcomingEventsAdapterDelegate(
    onItemClicked: (id: String) -> Unit = {}
) =
    adapterDelegateViewBinding<MarketsUpcomingEventUiModel, MarketsUpcomingEventUiModel, ItemOfMarketsUpcomingEventsBinding>(
        { layoutInflater, parent ->
            ItemOfMarketsUpcomingEventsBinding.inflate(layoutInflater, parent, false)
        }
    ) {

        // Only the first payload is inspected; an empty list, None or any other type falls to the
        // else branch and rebinds everything.
        bind { payloads ->
            when (val firstPayload = payloads.firstOrNull() as? ChangeMarketsEventsItemPayload) {

                is ChangeMarketsEventsItemPayload.PositionOpenCardChanged -> {
                    // Partial update from the diff callback: only the expansion animation runs,
                    // and texts and listener stay as set by the last full bind.
                    handleCardExpandedState(
                        binding = binding,
                        isExpanded = firstPayload.isItemCardExpanded
                    )
                }

                else -> {
                    binding.ivCountryIcon.load(item.countryIcon) {
                        placeholder(R.drawable.ic_default_flag)
                    }
                    binding.tvTitle.text = item.title
                    binding.tvTime.text = item.date
                    binding.tvCurrency.text = item.currency
                    binding.tvDescription.text = item.description
                    // Makes links in the description text respond to taps.
                    binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
                    binding.progressIndicator.setLevel(item.volatility)

                    binding.tvActualCurrencyTitle.text = item.actualCurrencyTitle
                    binding.tvActualCurrencyValue.text = item.actualCurrencyValue
                    binding.tvConsensusCurrencyTitle.text = item.consensusCurrencyTitle
                    binding.tvConsensusCurrencyValue.text = item.consensusCurrencyValue
                    binding.tvPreviousCurrencyTitle.text = item.previousCurrencyTitle
                    binding.tvPreviousCurrencyValue.text = item.previousCurrencyValue

                    // A full bind also applies the expansion flag, so a recycled view shows this
                    // item's state rather than the previous item's.
                    handleCardExpandedState(
                        binding = binding,
                        isExpanded = item.isItemCardExpanded
                    )

                    // The listener is replaced on each full bind so it captures the current id;
                    // partial binds keep the old listener, whose id still matches because rows are
                    // matched by id.
                    binding.clickArea.setOnClickListener {
                        onItemClicked(item.id)
                    }
                }
            }
        }
    }
