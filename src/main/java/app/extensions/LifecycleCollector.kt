/*
 * Collects the flow once the lifecycle reaches STARTED and drops its values; collection suspends
 * while stopped.
 */
package app.extensions

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

fun <T> Flow<T>.launchWhenStarted(lifecycleScope: LifecycleCoroutineScope) {
    lifecycleScope.launchWhenStarted {
        collect()
    }
}
