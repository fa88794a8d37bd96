/*
 * One selectable currency row, parcelable so it can be passed between screens; its selection flag
 * is mutable.
 */
package com.elredex.presentation.screens.createaccount.currency.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrencyUiModel(
    val groupSetId: String,
    val id: String,
    val currency: String,
    val priority: Int,
    val groupId: String,
    var isCurrencySelected: Boolean
) : Parcelable
