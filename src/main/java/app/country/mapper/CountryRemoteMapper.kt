package app.country.mapper

import accounts.graphql.CountryFragment
import com.elredex.domain.model.country.CountryModel

class CountryRemoteMapper {
    fun toDomain(country: CountryFragment): CountryModel = CountryModel(
        name = country.name,
        code = country.code,
        phonePrefix = country.phonePrefix,
        imageUrl = country.flagUrl,
        mask = country.mask,
        listOfLicensesKey = country.availableLicenses,
        residenceRegistrationText = country.residenceRegistrationText
    )
}
