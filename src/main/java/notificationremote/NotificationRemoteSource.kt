package notificationremote

// Named by the repository module (closure 1x3) only.
interface NotificationRemoteSource
