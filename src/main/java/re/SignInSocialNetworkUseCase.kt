package re

import app.authorization.AuthorizationRepository
import com.elredex.domain.model.authorization.SignInSocialNetworkAnswerModel
import com.elredex.domain.model.authorization.SignInSocialNetworkModel
import com.elredex.domain.model.base.Result

class SignInSocialNetworkUseCase(
    val repository: AuthorizationRepository
) {
    suspend operator fun invoke(model: SignInSocialNetworkModel): Result<SignInSocialNetworkAnswerModel> =
        repository.signInBySocialNetwork(model)
}
