package profile

import app.data.trading.UserRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel

class UpdateUserProfileUseCase(
    private val repository: UserRepository
) {
    // Loads the user again from the server and hands out the fresh profile
    suspend operator fun invoke(): Result<UserModel> =
        when (val updated = repository.updateUserData()) {
            is Result.Success -> repository.getUser()
            is Result.Failure -> Result.Failure(errors = updated.errors)
        }
}
