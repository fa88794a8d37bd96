package com.elredex.presentation.base.mvi

import ci.r

interface Observer<A : Action> {
    val observerFlow: r<A>
    suspend fun observeOnGlobal()
}
