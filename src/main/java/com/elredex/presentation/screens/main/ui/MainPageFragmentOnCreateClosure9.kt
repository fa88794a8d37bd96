/*
 * Wraps a MainPageFragment as a no-argument function that calls onMoreButtonClicked, casting the
 * untyped receiver on every invoke.
 */
package com.elredex.presentation.screens.main.ui

import kotlin.Function0
import closures.BoundReference as FunctionReference

internal class MainPageFragmentOnCreateClosure9(receiver: Any?) : FunctionReference(
    0,
    receiver,
    MainPageFragment::class.java,
    "onMoreButtonClicked",
    "onMoreButtonClicked()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (this.receiver as MainPageFragment).onMoreButtonClicked()
    }
}
