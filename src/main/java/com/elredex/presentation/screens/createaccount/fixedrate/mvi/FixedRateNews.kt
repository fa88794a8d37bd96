/*
 * One-off events the fixed-rate reducer emits: a plain return, or a return carrying the selected
 * rate.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel

sealed class FixedRateNews : News {
    object ComeBack : FixedRateNews()
    data class ComeBackWithResult(val selectedFixedRate: FixedRateUiModel) : FixedRateNews()
}
