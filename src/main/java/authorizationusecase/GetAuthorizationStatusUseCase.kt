package authorizationusecase

import app.authorization.AuthorizationRepository

class GetAuthorizationStatusUseCase(
    private val repository: AuthorizationRepository
) {
    operator fun invoke(): Boolean = repository.isAuthorized()
}
