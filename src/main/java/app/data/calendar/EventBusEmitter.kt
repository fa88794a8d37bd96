/*
 * Broadcasts events to all current collectors of eventFlow, which exposes the emitting flow
 * read-only.
 */
package app.data.calendar

import com.elredex.domain.model.eventbus.EventBusModel
import eventbus.EventBus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventBusEmitter : EventBus {

    /**
     * No replay or buffer: emitEvent suspends until collectors take the event, and with none the
     * event is lost.
     */
    private val mutableEventFlow = MutableSharedFlow<EventBusModel>()
    override val eventFlow = mutableEventFlow.asSharedFlow()
    override suspend fun emitEvent(event: EventBusModel) {
        mutableEventFlow.emit(event)
    }
}
