package app.country.cache

// Held by CountryRepository, which keeps the licenses it downloads itself.
class CountryCache
