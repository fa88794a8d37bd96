/*
 * Turns a state and an action into an optional new state and optional news.
 */
package com.elredex.presentation.base.mvi

interface Reducer<S : State, A : Action, N : News> {
    suspend operator fun invoke(state: S, action: A): Pair<S?, N?> {
        return reduce(state, action)

    }

    suspend fun reduce(state: S, action: A): Pair<S?, N?>
}
