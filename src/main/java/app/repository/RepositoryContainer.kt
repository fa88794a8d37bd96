/*
 * Keeps one EconomicCalendarSource given at construction; Kotlin's type rejects null here.
 */
package app.repository

import ud.EconomicCalendarSource

class RepositoryContainer(
    val repository: EconomicCalendarSource
)
