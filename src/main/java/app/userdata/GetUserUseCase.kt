package app.userdata

import app.data.trading.UserRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel

class GetUserUseCase(
    private val userRepository: UserRepository
) {
    fun getUser() : Result<UserModel> {
        return userRepository.getUser()
    }
}
