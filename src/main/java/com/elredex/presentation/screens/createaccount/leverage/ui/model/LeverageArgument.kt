/*
 * Parcelable wrapper that carries a list of leverage options as one argument.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LeverageArgument(val listOfLeverages :  List<LeverageUiModel>) : Parcelable
