package com.elredex.presentation.screens.trade.main.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

/**
 * Supplies the [ViewModelStore] of the produced owner.
 *
 * @param ownerProducer producer of the [ViewModelStoreOwner] from which the resulting [ViewModel]
 * will be retrieved or created
 */
class TradeFragmentSpecialInlinedViewModelDefaultClosure3(
    val ownerProducer: () -> ViewModelStoreOwner,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    /**
     * The producer runs on every call, so the store always comes from whichever owner it yields at
     * that moment.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
