package settingslocal

// Named by the repository module (closure 1x16) only.
interface SettingsLocalSource
