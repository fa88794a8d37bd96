/*
 * Declares dispatch, whose return type Result.Success admits no failure outcome.
 */
package analytics.dispatch

import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result

interface AnalyticsHandler {
    fun dispatch(event: AnalyticsEvent): Result.Success<Unit>
}
