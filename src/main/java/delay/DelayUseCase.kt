package delay

import kotlinx.coroutines.delay as wait

class DelayUseCase {
    suspend operator fun invoke(millis: Long) = wait(millis)

    suspend fun delay(millis: Long) = invoke(millis)

    suspend fun execute(millis: Long) = invoke(millis)
}
