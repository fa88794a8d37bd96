/*
 * Holds text for the identification block, and all four fields default to empty.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui.model

data class IdentificationBlockUiModel(
    val blockTitle: String = "",
    val editButtonLabel: String = "",
    val tinLabel: String = "",
    val tinValue: String = ""
)
