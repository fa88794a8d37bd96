package license

import app.country.repository.CountryRepositoryContract
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.country.LicenseDataModel

class GetLicenseByLicenseKeyUseCase(
    val repository: CountryRepositoryContract
) {
    operator fun invoke(licenseKey: String): Result<LicenseDataModel> = repository.getLicenseData(licenseKey)
}
