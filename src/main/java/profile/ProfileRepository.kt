package profile

import app.preferences.LocalePreferences
import data.repository.account.AccountRepository2

// Named by the repository module (closure 1x35); no screen calls it, so it has no members.
interface ProfileRepository

class ProfileRepositoryImpl(
    private val accountRepository: AccountRepository2,
    private val localePreferences: LocalePreferences
) : ProfileRepository
