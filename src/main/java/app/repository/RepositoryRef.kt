/*
 * Stores one immutable reference to a non-nullable EconomicCalendarSource supplied when
 * constructed.
 */
package app.repository

import ud.EconomicCalendarSource

class RepositoryRef(
    val repository: EconomicCalendarSource
)
