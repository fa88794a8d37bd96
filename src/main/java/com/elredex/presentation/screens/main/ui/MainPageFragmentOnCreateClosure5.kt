/*
 * Wraps a MainPageFragment as a no-argument function forwarding to onChangeBalanceButtonClicked,
 * casting the untyped receiver to MainPageFragment on each invoke.
 */
package com.elredex.presentation.screens.main.ui

import kotlin.Function0
import closures.BoundReference as FunctionReference

internal class MainPageFragmentOnCreateClosure5(receiver: Any?) : FunctionReference(
    0,
    receiver,
    MainPageFragment::class.java,
    "onChangeBalanceButtonClicked",
    "onChangeBalanceButtonClicked()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (this.receiver as MainPageFragment).onChangeBalanceButtonClicked()
    }
}
