package helpers

import kotlinx.coroutines.flow.MutableSharedFlow

object BooleanUtils {
    fun <T> createSharedFlow(): MutableSharedFlow<T> = MutableSharedFlow()

    fun <T> createFlow(): MutableSharedFlow<T> = createSharedFlow()

    fun <T> createEventFlow(): MutableSharedFlow<T> = createSharedFlow()

    fun toJson(value: Any?): String = app.util.toJson(value)
}
