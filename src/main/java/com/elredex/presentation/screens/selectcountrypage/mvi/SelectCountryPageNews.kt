/*
 * One-off events the reducer emits so the screen can show an error or info message, or go back
 * with or without a chosen country.
 */
package com.elredex.presentation.screens.selectcountrypage.mvi

import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.mvi.News

// Public Data
sealed class SelectCountryPageNews : News {
    data class ShowError(val errorMessage: String) : SelectCountryPageNews()
    data class ShowInfo(val icon: Int, val infoMessage: String) : SelectCountryPageNews()
    data class ComeBackWithSelectedCountry(val country: CountryModel) : SelectCountryPageNews()
    object ComeBack : SelectCountryPageNews()
}
