/*
 * Holds one leverage option as a Parcelable row model whose selection flag can be changed in
 * place.
 */
package com.elredex.presentation.screens.account.accountleverage.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountLeverageUiModel(
    val leverageId: String,
    val leverageValue: String,
    var isLeverageSelected: Boolean
) : Parcelable
