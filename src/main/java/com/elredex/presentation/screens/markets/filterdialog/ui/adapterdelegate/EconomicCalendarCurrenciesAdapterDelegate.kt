/*
 * Builds the list-row delegate for one currency chip in the economic calendar filter dialog. A
 * full bind loads the country flag with Coil, sets the currency label and colors, and attaches a
 * click listener that reports the currency code. A bind carrying an OnItemSelectedChanged payload
 * only recolors the chip. Both paths go through handleItemSelectedState, so a selection change
 * from the diff callback recolors the chip without reloading the flag image.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import coil.imageLoader
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.markets.filterdialog.ui.model.ChangeEconomicCalendarDialogItemPayload
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel
import com.justmarkets.R
import com.elredex.databinding.ItemOfFilterCurrencyBinding

internal fun economicCalendarCurrenciesEventsAdapterDelegate(
    onItemCurrencyClicked: (String) -> Unit = {},
) =
    adapterDelegateViewBinding<EconomicCalendarCurrenciesUiModel, EconomicCalendarCurrenciesUiModel, ItemOfFilterCurrencyBinding>(
        { inflater, parent ->
            ItemOfFilterCurrencyBinding.inflate(inflater, parent, false)
        }
    ) {
        // Only the first payload is inspected. An empty list, or a payload that is not
        // OnItemSelectedChanged (including None), falls through to the full bind.
        bind { payloads ->
            when (val payload = payloads.firstOrNull() as? ChangeEconomicCalendarDialogItemPayload) {
                is ChangeEconomicCalendarDialogItemPayload.OnItemSelectedChanged -> {
                    handleItemSelectedState(
                        binding = binding,
                        tabBackgroundColorId = payload.tabBackgroundColorId,
                        tabLabelColorId = payload.tabLabelColorId
                    )
                }
                else -> {

                    with(binding) {
                        // An empty icon string hides the image view instead of enqueuing a
                        // request.
                        if (item.countryIcon.isEmpty()) {
                            ivCountryIcon.isGone = true
                        } else {
                            ivCountryIcon.isVisible = true
                            val imageLoader = ivCountryIcon.context.imageLoader
                            val request = ImageRequest.Builder(ivCountryIcon.context)
                                .data(item.countryIcon)
                                .target(ivCountryIcon)
                                .error(R.drawable.ic_default_flag)
                                .build()
                            // The load runs asynchronously, and if it fails the default flag
                            // drawable is shown.
                            imageLoader.enqueue(request)
                        }

                        handleItemSelectedState(
                            binding = binding,
                            tabBackgroundColorId = item.tabBackgroundColorId,
                            tabLabelColorId = item.tabLabelColorId
                        )

                        tvCurrency.text = item.currency

                        root.setOnClickListener {
                            // Item is read when the click happens, not at bind time, so the
                            // callback reports the currency currently bound to this recycled
                            // holder.
                            onItemCurrencyClicked(this@adapterDelegateViewBinding.item.currency)
                        }
                    }
                }

            }
        }
    }

/**
 * Applies both IDs as color state lists: the background one as a tint on the container and the
 * label one as the text color, so both IDs must name color resources.
 */
private fun handleItemSelectedState(
    binding: ItemOfFilterCurrencyBinding,
    tabBackgroundColorId: Int,
    tabLabelColorId: Int
) {

    with(binding) {
        container.backgroundTintList = ContextCompat.getColorStateList(container.context, tabBackgroundColorId)
        tvCurrency.setTextColor(ContextCompat.getColorStateList(tvCurrency.context, tabLabelColorId))
    }
}
