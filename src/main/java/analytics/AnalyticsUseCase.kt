/*
 * Passes each analytics event straight to the injected handler's dispatch and returns its Result
 * unchanged; invoking the instance does the same.
 */
package analytics

import analytics.dispatch.AnalyticsHandler
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result

class AnalyticsUseCase(private val repository: AnalyticsHandler) {
    fun track(event: AnalyticsEvent): Result<Unit> = repository.dispatch(event = event)

    operator fun invoke(event: AnalyticsEvent): Result<Unit> = track(event)
}
