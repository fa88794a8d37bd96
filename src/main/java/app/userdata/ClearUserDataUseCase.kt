/*
 * Clears the stored user, the default preferences and the accounts, in that order, then reports
 * success; a call that throws stops the sequence and skips the later clears.
 */
package app.userdata

import app.data.analytics.DefaultPreference
import app.data.trading.UserRepository
import com.elredex.domain.model.base.Result
import data.repository.account.AccountRepository2

class ClearUserDataUseCase(
    private val userRepository: UserRepository,
    private val defaultPreference: DefaultPreference,
    private val accountRepository: AccountRepository2
) {
    suspend operator fun invoke(): Result<Unit> {
        userRepository.clearUser()
        defaultPreference.clear()
        accountRepository.clearAccounts()
        // Success is returned unconditionally; a failure surfaces only as an exception from one of
        // the calls above.
        return Result.Success(Unit)
    }
}
