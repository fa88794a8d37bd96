package com.elredex.domain.model.country

data class LicenseDataModel(
    val licenseText: String,
    val agreementText: String
)
