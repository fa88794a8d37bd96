/*
 * Immutable screen snapshot holding the toolbar title, search hint, country list and
 * search-loading flag; defaults describe an empty, idle screen.
 */
package com.elredex.presentation.screens.selectcountrypage.mvi

import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.mvi.State

data class SelectCountryPageState(
    val toolbarTitle: String = "",
    val searchLabel: String = "",
    val countries: List<CountryModel> = emptyList(),
    val isSearchLoading: Boolean = false
) : State
