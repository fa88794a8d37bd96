/*
 * Wraps a currency list so it can be passed as a parcel.
 */
package com.elredex.presentation.screens.createaccount.currency.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrencyArgument(
    val listOfCurrencies: List<CurrencyUiModel>
) : Parcelable
