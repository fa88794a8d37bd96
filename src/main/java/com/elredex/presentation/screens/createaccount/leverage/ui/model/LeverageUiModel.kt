/*
 * Parcelable row state for one leverage option: its id, display value and a mutable selection
 * flag.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LeverageUiModel(
    val leverageId: String,
    val leverageValue: String,
    var isLeverageSelected: Boolean

): Parcelable
