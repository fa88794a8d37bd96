/*
 * Holds the display texts for a place-of-residence block: a title, an edit-button label, and
 * label–value pairs for country, city and address, all empty by default.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui.model

data class PlaceOfResidenceBlockUiModel(
    val blockTitle: String = "",
    val editButtonLabel: String = "",
    val countryLabel: String = "",
    val countryValue: String = "",
    val cityLabel: String = "",
    val cityValue: String = "",
    val addressLabel: String = "",
    val addressValue: String = ""
)
