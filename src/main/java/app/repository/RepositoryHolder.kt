/*
 * Carries an EconomicCalendarSource passed to the constructor, readable but never replaced
 * afterwards.
 */
package app.repository

import ud.EconomicCalendarSource

class RepositoryHolder(
    val repository: EconomicCalendarSource
)
