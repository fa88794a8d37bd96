/*
 * Lists every input the select-country reducer handles: user events from the screen and results of
 * loading or searching countries. SelectCountryPageReducer maps each one to a new state, a one-off
 * news event, or both.
 */
package com.elredex.presentation.screens.selectcountrypage.mvi

import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.mvi.Action

// Public Data
sealed class SelectCountryPageAction : Action {
    // UI
    object OnScreenOpened : SelectCountryPageAction()
    data class OnCountryClicked(val country: CountryModel) : SelectCountryPageAction()
    object OnBackPressed : SelectCountryPageAction()

    data class OnSearchTextChanged(val searchText: String) : SelectCountryPageAction()

    // LOCAL
    data class GetCountriesSuccess(val countries: List<CountryModel>) : SelectCountryPageAction()
    /**
     * Carries a country list together with a message. The reducer applies the list and shows the
     * message only when it is not empty.
     */
    data class GetCountriesSuccessWithError(val countries: List<CountryModel>, val errorMessage: String) : SelectCountryPageAction()
    data class GetCountriesFailure(val errorMessage: String) : SelectCountryPageAction()
    data class SearchCountrySuccess(val newCountriesList: List<CountryModel>) : SelectCountryPageAction()
    object ErrorNetworkConnection : SelectCountryPageAction()
    object SearchCountryFailure : SelectCountryPageAction()

}
