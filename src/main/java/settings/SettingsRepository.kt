package settings

import settingslocal.SettingsLocalSource
import settingsremote.SettingsRemoteSource

// Named by the repository module (closure 1x16); no screen calls it, so it has no members.
interface SettingsRepository

class SettingsRepositoryImpl(
    private val remoteSource: SettingsRemoteSource,
    private val localSource: SettingsLocalSource
) : SettingsRepository
