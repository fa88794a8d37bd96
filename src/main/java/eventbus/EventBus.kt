package eventbus

import com.elredex.domain.model.eventbus.EventBusModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

// App-wide events (session expired, user blocked) from the network layer and screens to MainActivity.
interface EventBus {
    val eventFlow: SharedFlow<EventBusModel>

    suspend fun emitEvent(event: EventBusModel)

    fun events(): Flow<EventBusModel> = eventFlow

    suspend fun post(event: EventBusModel) = emitEvent(event)

    suspend fun publish(event: EventBusModel) = emitEvent(event)
}
