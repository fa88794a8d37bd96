package countrymapper

// Named by the repository module (closure 1x24) only.
class CountryNameMapper
