package authorizationusecase

import app.authorization.AuthorizationRepository

class GetAuthorizationTokenUseCase(
    private val repository: AuthorizationRepository
) {
    operator fun invoke(): String = repository.getAuthorizationToken()
}
