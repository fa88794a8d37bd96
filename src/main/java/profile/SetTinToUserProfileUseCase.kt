package profile

import app.data.trading.UserRepository
import com.elredex.domain.model.base.Result

class SetTinToUserProfileUseCase(
    private val repository: UserRepository
) {
    suspend operator fun invoke(tin: String): Result<Boolean> = repository.setTinOfUser(tin)

    suspend fun execute(tin: String) = invoke(tin)
}
