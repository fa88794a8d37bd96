package app.country.mapper

import app.graphql.CountriesWithLicensesQuery
import com.elredex.domain.model.country.LicenseDataModel

// A license's texts; a license without texts gets empty ones.
class LicensesRemoteMapper {
    fun toDomain(license: CountriesWithLicensesQuery.AvailableLicense): LicenseDataModel = LicenseDataModel(
        licenseText = license.licenseTexts?.licenseText.orEmpty(),
        agreementText = license.licenseTexts?.agreementText.orEmpty()
    )
}
