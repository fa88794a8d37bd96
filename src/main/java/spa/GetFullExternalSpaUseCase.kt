package spa

import app.config.repository.ConfigRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType

class GetFullExternalSpaUseCase(
    private val repository: ConfigRepository
) {
    suspend operator fun invoke(endpointType: SpaEndpointType): Result<String> = repository.getExternalLinkForSpa(endpointType)

    suspend fun getFullLink(endpointType: SpaEndpointType) = invoke(endpointType)
}
