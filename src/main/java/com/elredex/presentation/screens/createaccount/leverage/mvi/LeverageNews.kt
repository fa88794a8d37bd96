/*
 * One-off events for leaving the screen, either without a choice or with the chosen leverage.
 */
package com.elredex.presentation.screens.createaccount.leverage.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel

sealed class LeverageNews : News {
    object ComeBack : LeverageNews()
    data class ComeBackWithResult(val selectedLeverage: LeverageUiModel) : LeverageNews()
}
