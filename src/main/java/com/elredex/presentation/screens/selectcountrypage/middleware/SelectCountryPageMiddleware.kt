/*
 * Turns country-picker screen actions into result actions. On screen open it checks the network,
 * loads the countries through the use case and caches them in listOfCountries. On a search text
 * change it filters that cache by a case-insensitive name prefix. Every other action yields null.
 * Search depends on an earlier successful load, because an empty cache always yields
 * SearchCountryFailure.
 */
package com.elredex.presentation.screens.selectcountrypage.middleware

import android.content.Context
import app.extensions.isNetworkAvailable
import app.extensions.joinAllValues
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageAction
import labels.LabelHelper
import countryusecase.GetAvailableCountriesUseCase as GetAllCountriesUseCase

class SelectCountryPageMiddleware constructor(private val context: Context, private val getAllCountriesUseCase: GetAllCountriesUseCase, private val labelHelper: LabelHelper) : Middleware<SelectCountryPageAction>() {

    /**
     * Holds the result of the last successful load. It stays empty until a Success arrives and is
     * replaced, not merged, on each reload.
     */
    var listOfCountries: List<CountryModel> = emptyList()

    override suspend fun effect(action: SelectCountryPageAction): SelectCountryPageAction? {
        return when (action) {
            is SelectCountryPageAction.OnScreenOpened -> {
                // When offline, the use case is not called and the cache keeps its previous
                // contents.
                return if (!isNetworkAvailable(context)) {
                    SelectCountryPageAction.ErrorNetworkConnection
                } else {
                    try {
                        when (val result = getAllCountriesUseCase(Unit)) {
                            is Result.Success -> {
                                listOfCountries = result.value
                                // A Success may still carry errors. In that case the list is
                                // delivered along with all error values joined into one message.
                                return if (result.errors.isNullOrEmpty()) {
                                    SelectCountryPageAction.GetCountriesSuccess(result.value)
                                } else {
                                    SelectCountryPageAction.GetCountriesSuccessWithError(result.value, result.errors.joinAllValues())
                                }
                            }
                            is Result.Failure -> SelectCountryPageAction.GetCountriesFailure(result.errors.joinAllValues())
                        }
                    } catch (e: Exception) {
                        // Any exception from the use case becomes a failure carrying the default
                        // error label.
                        SelectCountryPageAction.GetCountriesFailure(labelHelper.getLabel("mobile.error.default"))
                    }
                }
            }
            is SelectCountryPageAction.OnSearchTextChanged -> {
                return if (listOfCountries.isEmpty()) {
                    SelectCountryPageAction.SearchCountryFailure
                } else {
                    if (action.searchText.isEmpty()) {
                        SelectCountryPageAction.SearchCountrySuccess(listOfCountries)
                    } else {
                        val filtersSuccess = mutableListOf<CountryModel>()
                        listOfCountries.forEach() { country ->
                            if (country.name.startsWith(action.searchText, true)) {
                                filtersSuccess.add(country)
                            }
                        }
                        if (filtersSuccess.isEmpty()) {
                            SelectCountryPageAction.SearchCountryFailure
                        } else {
                            SelectCountryPageAction.SearchCountrySuccess(filtersSuccess)
                        }
                    }
                }
            }
            else -> null
        }
    }
}
