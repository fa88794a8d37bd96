package profile

import app.data.trading.UserRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socialnetwork.SocialNetworkModel

class GetSocialNetworkUseCase(
    private val repository: UserRepository
) {
    // Which social networks the signed-in user has linked
    operator fun invoke(): Result<SocialNetworkModel> =
        when (val user = repository.getUser()) {
            is Result.Success -> Result.Success(user.value.socialNetwork)
            is Result.Failure -> Result.Failure(errors = user.errors)
        }
}
