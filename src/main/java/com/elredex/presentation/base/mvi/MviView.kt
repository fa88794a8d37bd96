/*
 * Contract for a screen that draws each state and handles one-off news.
 */
package com.elredex.presentation.base.mvi

interface MviView<in S : State, in N : News> {
    fun renderState(state: S)
    fun renderNews(news: N)
}
