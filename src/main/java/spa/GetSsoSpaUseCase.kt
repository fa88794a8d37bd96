package spa

import app.graphql.type.SsoParams
import app.graphql.type.SsoReference
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import ssorepository.SsoRepository

// The server's signed-in link of an SPA page (deposit, withdrawal, verification; partnership for the rest)
class GetSsoSpaUseCase(
    private val repository: SsoRepository
) {
    suspend operator fun invoke(argument: SpaArgument): Result<String> = repository.createSsoAuthUrl(
        SsoReference.values().firstOrNull { argument.endpoint.type.contains(it.rawValue) } ?: SsoReference.partnership,
        argument.params?.accountId?.let { SsoParams(accountId = Optional.present(it)) }
    )
}
