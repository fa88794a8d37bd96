package notification

import app.data.analytics.DefaultPreference
import notificationremote.NotificationRemoteSource

// Named by the repository module (closure 1x3); no screen calls it, so it has no members.
interface NotificationRepository

class NotificationRepositoryImpl(
    private val remoteSource: NotificationRemoteSource,
    private val defaultPreference: DefaultPreference
) : NotificationRepository
