package device

// Named by the repository module (closure 1x39); no screen calls it, so it has no members.
interface DeviceInfoSource

class DeviceInfoSourceImpl : DeviceInfoSource
