/*
 * Holds text for the contact block: each label pairs with a value, and every field defaults to
 * empty.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui.model

data class ContactInformationBlockUiModel(
    val blockTitle: String = "",
    val editButtonLabel: String = "",
    val emailLabel: String = "",
    val emailValue: String = "",
    val phoneLabel: String = "",
    val phoneValue: String = ""
)
