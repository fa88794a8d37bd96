package com.elredex.presentation.screens.markets.economiccalendar.ui.adapterdelegate

import android.animation.LayoutTransition
import android.text.method.LinkMovementMethod
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isGone
import androidx.core.view.isVisible
import bc.adapterDelegateViewBinding
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.ChangeEconomicCalendarItemPayload
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.DisplayableEconomicCalendarEvents
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarDateItemUiModel
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarEventItemUiModel
import com.justmarkets.R
import com.elredex.databinding.EconomicCalendarDateItemBinding
import com.elredex.databinding.EconomicCalendarItemBinding
import f3.f_2
import r5.b_2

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
        r { payloads ->
            when (val payload = payloads.firstOrNull() as? ChangeEconomicCalendarItemPayload?) {
                is ChangeEconomicCalendarItemPayload.ExpansionPropertiesChanged -> {
                    u.handleCardExpandedState(payload.isItemCardExpanded)
                }

                else -> {
                    with(u) {
                        // Load the country flag, falling back to the default one
                        val url = s().countryIcon
                        val imageLoader = b_2.A(ivCountryIcon.context)
                        val request = f_2.a_2(ivCountryIcon.context).apply {
                            c = url
                            c(ivCountryIcon)
                            b(R.drawable.ic_default_flag)
                        }.a()
                        imageLoader.a(request)

                        tvTitle.text = s().title
                        tvTime.text = s().date
                        tvCurrency.text = s().currency
                        tvDescription.text = s().description
                        tvDescription.movementMethod = LinkMovementMethod.getInstance()

                        progressIndicator.setLevel(s().volatility)

                        tvActualCurrencyTitle.text = s().actualCurrencyTitle
                        tvActualCurrencyValue.text = s().actualCurrencyValue

                        tvConsensusCurrencyTitle.text = s().consensusCurrencyTitle
                        tvConsensusCurrencyValue.text = s().consensusCurrencyValue

                        tvPreviousCurrencyTitle.text = s().previousCurrencyTitle
                        tvPreviousCurrencyValue.text = s().previousCurrencyValue

                        u.handleCardExpandedState(s().isItemCardExpanded)

                        clickArea.setOnClickListener {
                            onItemClicked(s().id)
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
        block = {}
    )

private fun EconomicCalendarItemBinding.handleCardExpandedState(isExpanded: Boolean) {
    clItemOpenContainer.isVisible = isExpanded

    clItemOpenContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

    if (isExpanded) {
        ivArrow.animate()
            .rotation(180f)
            .setDuration(300)

        clItemOpenContainer.apply {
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
