/*
 * Wraps one non-null EconomicCalendarSource, fixed at construction and exposed read-only.
 */
package app.repository

import ud.EconomicCalendarSource

class RepositoryBinding(
    val repository: EconomicCalendarSource
)
