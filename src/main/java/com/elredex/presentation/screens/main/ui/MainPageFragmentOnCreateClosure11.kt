package com.elredex.presentation.screens.main.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference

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
