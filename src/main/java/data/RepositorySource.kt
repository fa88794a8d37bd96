package data

import ud.EconomicCalendarSource

class RepositorySource(
    val repository: EconomicCalendarSource
)
