package com.elredex.presentation.base.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

// Passes a screen the actions its global source turns into, skipping the updates it has none for.
open class GlobalObserver<A : Action>(private val actions: Flow<A?>) : Observer<A> {
    override val observerFlow = MutableSharedFlow<A>()

    override suspend fun observeOnGlobal() {
        actions.collect { action -> action?.let { observerFlow.emit(it) } }
    }
}
