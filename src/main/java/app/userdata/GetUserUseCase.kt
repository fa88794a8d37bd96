/*
 * Fetches the current user by delegating to UserRepository; the Unit parameter is ignored.
 */
package app.userdata

import app.data.trading.UserRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel

class GetUserUseCase(
    private val userRepository: UserRepository
) {
    fun getUser(params: Unit = Unit) : Result<UserModel> {
        return userRepository.getUser()
    }

    /**
     * Lets callers invoke the use case directly, with the same result as getUser.
     */
    operator fun invoke(params: Unit = Unit) = getUser(params)
}
