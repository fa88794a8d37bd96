package we

import app.data.trading.UserRepository
import com.elredex.domain.model.base.Result

class DeleteUserProfilePhotoUseCase(
    private val repository: UserRepository
) {
    suspend operator fun invoke(): Result<Boolean> = repository.deleteProfilePhoto()
}
