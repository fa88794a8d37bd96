package cache

// Named by the repository module (closure 1x50); no screen calls it, so it has no members.
class CacheManager
