package app.country.repository

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.country.CountryModel
import com.elredex.domain.model.country.LicenseDataModel

/**
 * Interface describe the repository layer for abstraction the country
 * available licenses in the app
 */
interface CountryRepositoryContract {
    suspend fun getAvailableCountries(): Result<List<CountryModel>>
    /**
     * Reads data that getAvailableCountries cached. Call that first, or this returns a failure.
     */
    fun getLicenseData(licenseKey: String): Result<LicenseDataModel>
}
