package countrylocal

import app.callbacks.CountryDao
import countrymapper.CountryNameMapper

// Named by the repository module (closure 1x24); the countries come from the server each time
// (app.country.repository.CountryRepository), so nothing reads it and it has no members.
interface CountryLocalSource

class CountryLocalSourceImpl(
    private val dao: CountryDao,
    private val countryNameMapper: CountryNameMapper
) : CountryLocalSource
