/*
 * Wires the country-selection store by filling the base store's middleware list and reducer at
 * construction, passing the context, labels and country use case on to them.
 */
package com.elredex.presentation.screens.selectcountrypage.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.selectcountrypage.middleware.SelectCountryPageMiddleware
import labels.LabelHelper
import countryusecase.GetAvailableCountriesUseCase as GetCountriesUseCase

open class SelectCountryPageStore(
    context: Context,
    labelHelper: LabelHelper,
    getCountriesUseCase: GetCountriesUseCase
) : Store<SelectCountryPageState, SelectCountryPageAction, SelectCountryPageNews>() {
    init {
        // One middleware gets the context, the country use case and the label helper.
        middlewares = listOf(
            SelectCountryPageMiddleware(context, getCountriesUseCase, labelHelper)
        )
        // The reducer gets only the label helper, which may supply the title and hint text.
        reducer = SelectCountryPageReducer(labelHelper)
    }
}
