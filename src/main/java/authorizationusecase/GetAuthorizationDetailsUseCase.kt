package authorizationusecase

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel

class GetAuthorizationDetailsUseCase(
    private val repository: AuthorizationRepository
) {
    operator fun invoke(): Result<UserModel> = repository.getAuthorizedUser()
}
