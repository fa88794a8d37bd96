package repository54

// Named by the repository module (closure 1x54); no screen calls it, so it has no members.
class Repository54
