/*
 * Callback that accepts a position id, ignores it, and does nothing.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate

internal object AccountDealsAdapterDelegateRenderAccountPositionOrderUiClosure2 : (Long) -> Unit {
    override fun invoke(positionId: Long) {}
}
