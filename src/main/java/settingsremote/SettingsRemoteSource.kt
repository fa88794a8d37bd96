package settingsremote

// Named by the repository module (closure 1x16) only.
interface SettingsRemoteSource
