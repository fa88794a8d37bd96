/*
 * Holds a store's middleware list, reducer and optional observers; the reducer and middlewares
 * must be assigned before any read, or lateinit access throws.
 */
package com.elredex.presentation.base.mvi

open class Store<S : State, A : Action, N : News> {
    /**
     * The renamed JVM setter avoids a signature clash with setMiddlewares below.
     */
    @set:JvmName("assignMiddlewares")
    lateinit var middlewares: List<Middleware<A>>
    @set:JvmName("assignReducer")
    lateinit var reducer: Reducer<S, A, N>
    @set:JvmName("assignObserver")
    var observer: List<Observer<A>>? = null

    // Stores set their parts either through the properties or through these calls.
    fun setMiddlewares(middlewares: List<Middleware<A>>) { this.middlewares = middlewares }
    fun setReducer(reducer: Reducer<S, A, N>) { this.reducer = reducer }
    fun setObserver(observer: List<Observer<A>>?) { this.observer = observer }
}
