/*
 * Holds a single EconomicCalendarSource; the val cannot be reassigned after construction.
 */
package app.repository

import ud.EconomicCalendarSource

class RepositoryCarrier(
    val repository: EconomicCalendarSource
)
