package profile

import app.data.trading.UserRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel

class GetUserProfileUseCase(
    private val repository: UserRepository
) {
    operator fun invoke(): Result<UserModel> = repository.getUser()
}
