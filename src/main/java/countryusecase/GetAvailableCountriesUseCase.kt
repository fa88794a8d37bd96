package countryusecase

import app.country.repository.CountryRepositoryContract
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.country.CountryModel

class GetAvailableCountriesUseCase(
    private val repository: CountryRepositoryContract
) {
    suspend operator fun invoke(params: Unit = Unit): Result<List<CountryModel>> = repository.getAvailableCountries()
}
