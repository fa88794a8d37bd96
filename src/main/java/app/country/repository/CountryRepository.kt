package app.country.repository

import app.country.cache.CountryCache
import app.country.mapper.CountryRemoteMapper
import app.country.mapper.LicensesRemoteMapper
import app.country.remote.CountryRemoteDataSource
import app.extensions.createResult
import app.result.RemoteResult
import app.graphql.CountriesWithLicensesQuery
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.country.CountryModel
import com.elredex.domain.model.country.LicenseDataModel
import javax.inject.Inject

/**
 * Country repository is responsible for abstracting the retrieval of available country and
 * licenses data from the remote source
 */
class CountryRepository @Inject constructor(
    private val countryCache: CountryCache,
    private val countryRemote: CountryRemoteDataSource,
    private val countryRemoteMapper: CountryRemoteMapper,
    private val licensesRemoteMapper: LicensesRemoteMapper,

) : CountryRepositoryContract {
    /**
     * Cache for the licenses data. It holds a HashMap of license keys and their
     * corresponding license data models.
     */
    private var licenseCache = HashMap<String, LicenseDataModel>()

    /**
     * Make remote API request to the GraphQL server to get all available countries and licenses
     * [createResult] function transform a remote response coming from the GraphQL library
     *
     * when response has data then transform data to the country and licenses dto model
     * then transform it to the needed domain one
     * */
    override suspend fun getAvailableCountries(): Result<List<CountryModel>>{
        // The cache fills only on a successful fetch. Entries are added or overwritten by license
        // key and are never removed here.
        val response = countryRemote.fetchCountries()
        return when (val result = response.createResult(response.data)) {
            is RemoteResult.Success<*> -> {
                result.data.let {
                    val licenses = (it as CountriesWithLicensesQuery.Data).availableLicenses.map { license->
                        licenseCache.put(
                            license.licenseKey,
                            licensesRemoteMapper.toDomain(license)
                        )
                    }
                    // Countries whose license list is null or empty are dropped, so every returned
                    // country has at least one license.
                    val countriesWithLicenses = (it as CountriesWithLicensesQuery.Data).countries.filter { country->
                        country.countryFragment.availableLicenses?.isNotEmpty() == true
                    }
                    // Errors that come back alongside data are passed on, so a success can still
                    // carry partial errors.
                    Result.Success(countriesWithLicenses.map { country-> countryRemoteMapper.toDomain(country.countryFragment) }, result.errors)
                }
            }
            is RemoteResult.Error -> {
                // Only the errors are kept here. No data is returned on failure.
                Result.Failure(errors = result.errors)
            }
        }
    }
    override fun getLicenseData(licenseKey: String): Result<LicenseDataModel> {
        // An empty cache and an unknown key both return a failure with no errors, so callers
        // cannot tell them apart.
        if(licenseCache.isEmpty())
            return Result.Failure(errors = emptyMap())
        else {
            licenseCache[licenseKey]?.let { dto ->
                return Result.Success(dto)
            } ?: return Result.Failure(errors = emptyMap())
        }
    }
}
