/*
 * One-shot events for leaving the currency screen, either plainly on back press or with the
 * currency the reducer found selected.
 */
package com.elredex.presentation.screens.createaccount.currency.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel

sealed class CurrencyNews : News {
    object ComeBack : CurrencyNews()
    data class ComeBackWithResult(val selectedCurrency: CurrencyUiModel) : CurrencyNews()
}
