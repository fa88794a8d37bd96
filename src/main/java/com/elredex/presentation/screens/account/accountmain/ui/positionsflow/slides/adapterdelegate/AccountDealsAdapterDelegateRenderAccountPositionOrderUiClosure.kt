/*
 * Callback that accepts a position id and an optional index, and does nothing.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate

internal object AccountDealsAdapterDelegateRenderAccountPositionOrderUiClosure : (Long, Int?) -> Unit {
    override fun invoke(positionId: Long, position: Int?) {}
}
