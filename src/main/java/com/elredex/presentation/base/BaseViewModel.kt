/*
 * Wires an MVI loop between a view and a store. bind renders stateFlow and newsFlow on the view
 * and collects actionFlow in the lifecycle scope. Each action goes to every store middleware in
 * parallel, and to the reducer, which yields the next state and optional news. Store observers
 * feed their own flows back in as actions. Subclasses supply the flows and the store, and bind
 * must run before any action is processed.
 */
package com.elredex.presentation.base

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.base.mvi.MviView
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.base.mvi.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class BaseViewModel<S: State, A: Action, N: News> : ViewModel() {

    abstract val actionFlow: MutableSharedFlow<A>
    abstract val newsFlow: MutableSharedFlow<N>
    abstract val stateFlow: MutableStateFlow<S>

    abstract val store: Store<S, A, N>

    fun bind(lifecycleScope: LifecycleCoroutineScope, mviView: MviView<S, N>) {
        stateFlow.onEach(mviView::renderState).launchIn(lifecycleScope)
        newsFlow.onEach(mviView::renderNews).launchIn(lifecycleScope)
        lifecycleScope.launch {
            actionFlow.collect { action ->
                if (action == null) return@collect
                // Each middleware runs on its own and may emit a follow-up action
                store.middlewares.forEach { middleware ->
                    launch(Dispatchers.Default) {
                        val newAction = middleware.invoke(action)
                        if (newAction != null) {
                            // A follow-up action goes back through actionFlow, so it passes the
                            // middlewares and the reducer like any other action.
                            obtainAction(newAction)
                        }
                    }
                }
                // Middlewares run on Dispatchers.Default, so the reducer does not wait for them. A
                // null first in the pair keeps the current state, and a null second emits no news.
                val oldState = stateFlow.value
                val result = store.reducer.invoke(oldState, action)
                result.first?.let { stateFlow.value = it }
                result.second?.let { newsFlow.emit(it) }
            }
        }
        // Each observer's flow is forwarded into actionFlow, so outside events become actions.
        store.observer?.forEach { observer ->
            lifecycleScope.launch {
                observer.observerFlow.collect {
                    actionFlow.emit(it)
                }
            }
        }
        // Runs in a separate coroutine, so it cannot block the forwarding started above.
        store.observer?.forEach { observer ->
            lifecycleScope.launch {
                observer.observeOnGlobal()
            }
        }
    }

    fun obtainAction(action: A) {
        viewModelScope.launch {
            actionFlow.emit(action)
        }
    }

    /**
     * Sets the state directly, without passing the reducer or the middlewares.
     */
    fun obtainState(state: S) {
        viewModelScope.launch {
            stateFlow.emit(state)
        }
    }
}
