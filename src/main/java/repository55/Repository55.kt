package repository55

// Named by the repository module (closure 1x55); no screen calls it, so it has no members.
class Repository55
