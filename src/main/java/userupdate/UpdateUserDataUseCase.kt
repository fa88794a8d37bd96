package userupdate

import app.data.trading.UserRepository
import com.elredex.domain.model.base.Result

class UpdateUserDataUseCase(
    val repository: UserRepository
) {
    suspend operator fun invoke(): Result<Unit> = repository.updateUserData()
}
