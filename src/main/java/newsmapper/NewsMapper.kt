package newsmapper

// Named by the repository module (closure 1x22) only.
class NewsMapper
