/*
 * Turns each SelectCountryPageAction into a pair of an optional new SelectCountryPageState and an
 * optional one-off SelectCountryPageNews, where null in either slot means no new state or no news.
 * Screen-open and search-text actions set isSearchLoading, and every load or search result clears
 * it. Toolbar, search-label and network-error texts are looked up through LabelHelper by key.
 */
package com.elredex.presentation.screens.selectcountrypage.mvi

import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.base.mvi.State
import com.justmarkets.R
import labels.LabelHelper

class SelectCountryPageReducer(
    private val labelHelper: LabelHelper
) : Reducer<SelectCountryPageState, SelectCountryPageAction, SelectCountryPageNews> {

    /**
     * Clicks and back presses return a null state and only news, so the current list and loading
     * flag are left as they are.
     */
    override suspend fun reduce(
        state: SelectCountryPageState,
        action: SelectCountryPageAction
    ): Pair<SelectCountryPageState?, SelectCountryPageNews?> {
        // A search-text change only raises the loading flag; the text itself is not stored, and
        // the list is replaced only by a later result action. Load and search failures empty the
        // list, while ErrorNetworkConnection keeps the previous list and shows an info message
        // with the network-error icon.
        return when (action) {

            is SelectCountryPageAction.OnScreenOpened -> Pair(
                state.copy(
                    toolbarTitle = labelHelper.getLabel("mobile.select_country.toolbar_title"),
                    searchLabel = labelHelper.getLabel("mobile.select_country.search_label"),
                    isSearchLoading = true
                ),
                null
            )

            // RECEIVE
            is SelectCountryPageAction.OnCountryClicked -> Pair(
                first = null,
                second = SelectCountryPageNews.ComeBackWithSelectedCountry(action.country)
            )

            is SelectCountryPageAction.OnBackPressed -> Pair(
                first = null,
                second = SelectCountryPageNews.ComeBack
            )

            is SelectCountryPageAction.OnSearchTextChanged -> Pair(
                first = state.copy(
                    isSearchLoading = true
                ),
                second = null
            )


            // SUCCESS
            is SelectCountryPageAction.GetCountriesSuccess -> Pair(
                first = state.copy(
                    countries = action.countries,
                    isSearchLoading = false
                ),
                second = null
            )


            is SelectCountryPageAction.GetCountriesSuccessWithError -> Pair(
                first = state.copy(
                    countries = action.countries,
                    isSearchLoading = false
                ),
                second = if (action.errorMessage.isNotEmpty()) {
                    // For example, five countries with a non-empty message update the list and
                    // show the error, while the same five with an empty message only update the
                    // list.
                    SelectCountryPageNews.ShowError(action.errorMessage)
                } else {
                    null
                }
            )

            // ERROR
            is SelectCountryPageAction.GetCountriesFailure -> Pair(
                first = state.copy(
                    countries = emptyList(),
                    isSearchLoading = false
                ),
                second = SelectCountryPageNews.ShowError(action.errorMessage)
            )

            is SelectCountryPageAction.ErrorNetworkConnection -> Pair(
                first = state.copy(
                    isSearchLoading = false
                ),
                second = SelectCountryPageNews.ShowInfo(
                    icon = R.drawable.ic_network_error,
                    infoMessage = labelHelper.getLabel("mobile.error.network")
                )
            )
            is SelectCountryPageAction.SearchCountrySuccess -> Pair(
                first = state.copy(
                    countries = action.newCountriesList,
                    isSearchLoading = false
                ),
                second = null
            )
            is SelectCountryPageAction.SearchCountryFailure -> Pair(
                first = state.copy(
                    countries = emptyList(),
                    isSearchLoading = false
                ),
                second = null
            )

            else -> Pair(null, null)
        }
    }
}
