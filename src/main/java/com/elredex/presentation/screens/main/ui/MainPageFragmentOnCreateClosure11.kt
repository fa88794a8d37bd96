/*
 * Wraps a MainPageFragment as a no-argument function forwarding to onShowAccountsClicked, with the
 * receiver cast to MainPageFragment on each call rather than at construction.
 */
package com.elredex.presentation.screens.main.ui

import kotlin.Function0
import closures.BoundReference as FunctionReference

internal class MainPageFragmentOnCreateClosure11(receiver: Any?) : FunctionReference(
    0,
    receiver,
    MainPageFragment::class.java,
    "onShowAccountsClicked",
    "onShowAccountsClicked()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (this.receiver as MainPageFragment).onShowAccountsClicked()
    }
}
