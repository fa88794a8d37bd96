package data

import ud.EconomicCalendarSource

class RepositoryProvider(
    val repository: EconomicCalendarSource
)
