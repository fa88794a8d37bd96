package newsremote

// Named by the repository module (closure 1x22) only.
interface NewsRemoteSource
