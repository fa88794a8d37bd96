package com.elredex.domain.model.country

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryModel(
    val name: String,
    val code: String,
    val phonePrefix: String?,
    val imageUrl: String?,
    val mask: String?,
    val listOfLicensesKey: List<String>?,
    val residenceRegistrationText: String?
) : Parcelable
