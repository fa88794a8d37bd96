package com.elredex.presentation.base.mvi

open class Store<S : State, A : Action, N : News> {
    lateinit var middlewares: List<Middleware<A>>
    lateinit var reducer: Reducer<S, A, N>
    var observer: List<Observer<A>>? = null
}
