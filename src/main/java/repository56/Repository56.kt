package repository56

// Named by the repository module (closure 1x56); no screen calls it, so it has no members.
class Repository56
