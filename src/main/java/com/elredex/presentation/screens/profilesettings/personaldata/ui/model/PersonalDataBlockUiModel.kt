/*
 * Holds text for the personal details block: a title plus a label and value for each of four
 * fields, all defaulting to empty.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui.model

data class PersonalDataBlockUiModel(
    val blockTitle: String = "",
    val firstNameLabel: String = "",
    val firstNameValue: String = "",
    val lastNameLabel: String = "",
    val lastNameValue: String = "",
    val dateOfBirthLabel: String = "",
    val dateOfBirthValue: String = "",
    val citizenshipLabel: String = "",
    val citizenshipValue: String = ""
)
