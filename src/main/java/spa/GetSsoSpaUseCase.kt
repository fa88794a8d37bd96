package spa

import app.graphql.type.SsoParams
import app.graphql.type.SsoReference
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import ssorepository.SsoRepository

// The signed-in link of the SPA page the argument names (its endpoint names the SSO reference).
class GetSsoSpaUseCase(
    private val repository: SsoRepository
) {
    suspend operator fun invoke(argument: SpaArgument): Result<String> = repository.createSsoAuthUrl(
        SsoReference.values().firstOrNull { argument.endpoint.type.contains(it.rawValue) } ?: SsoReference.UNKNOWN__,
        argument.params?.let { SsoParams(accountId = Optional.presentIfNotNull(it.accountId)) }
    )
}
