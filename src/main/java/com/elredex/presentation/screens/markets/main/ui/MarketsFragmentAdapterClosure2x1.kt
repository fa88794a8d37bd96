/*
 * Forwards each clicked item string to onItemClicked, casting the stored receiver to
 * MarketsFragment.
 */
package com.elredex.presentation.screens.markets.main.ui

internal class MarketsFragmentAdapterClosure2x1(private val receiver: Any) : (String) -> Unit {
    override fun invoke(item: String): Unit {
        (receiver as MarketsFragment).onItemClicked(item)
    }
}
