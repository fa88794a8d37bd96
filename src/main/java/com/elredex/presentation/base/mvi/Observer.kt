/*
 * Exposes a flow of actions plus a suspending observeOnGlobal entry point.
 */
package com.elredex.presentation.base.mvi

import kotlinx.coroutines.flow.Flow

interface Observer<A : Action> {
    val observerFlow: Flow<A>
    suspend fun observeOnGlobal()
}
