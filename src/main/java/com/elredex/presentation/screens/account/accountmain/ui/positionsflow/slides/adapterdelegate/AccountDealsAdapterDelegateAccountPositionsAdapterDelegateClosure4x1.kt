/*
 * Serves as the partial-bind callback for a position row: each call first re-syncs swipe handling
 * and the drag lock from the currently bound item, then looks only at the first payload. A
 * recognised ChangeAccountPositionsItemPayload subtype sends just its own fields to one render
 * helper. None, an empty list or any other value falls through to renderAccountPositionOrderUi
 * with the whole item, and the two click callbacks are passed on only to that full render.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as AdapterDelegateViewHolder
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.ChangeAccountPositionsItemPayload
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout
import com.elredex.databinding.AccountPositionsItemBinding

/** Payload-aware partial row update. */
internal class AccountDealsAdapterDelegateAccountPositionsAdapterDelegateClosure4x1(
    private val viewHolder: AdapterDelegateViewHolder<AccountPositionsItemUiModel, AccountPositionsItemBinding>,
    private val handleSwipeFromAdapter: (SwipeToActionLayout, Long) -> Unit,
    private val onPositionClicked: (Long, Int?) -> Unit,
    private val onClosePositionClicked: (Long) -> Unit,
) : (List<*>) -> Unit {
    /**
     * Only payloads[0] decides the branch; any later payloads in the same list are not read.
     */
    override fun invoke(payloads: List<*>) {
        // Re-apply the swipe state before handling the payload.
        if (viewHolder.item.isSwipeToActionEnabled) {
            // The handler gets the row's root SwipeToActionLayout together with the item's
            // positionId, so it can match the layout to the position.
            handleSwipeFromAdapter(
                viewHolder.binding.root,
                viewHolder.item.positionId,
            )
        }
        // Drag is locked when swiping is disabled or the position is already closing; for example,
        // enabled=true and closing=true gives setLockDrag(true), while enabled=true and
        // closing=false gives false.
        viewHolder.binding.root.setLockDrag(
            !viewHolder.item.isSwipeToActionEnabled ||
                    viewHolder.item.isPositionClosingNow,
        )

        // An empty payload list yields null here and lands in the else branch, which does a full
        // render with true.
        when (val payload = payloads.firstOrNull()) {
            is ChangeAccountPositionsItemPayload.PositionIconUrlChanged ->
                renderPositionIcon(viewHolder.binding, payload.positionIconUrl, viewHolder.item.positionIconDefaultUrl)

            is ChangeAccountPositionsItemPayload.PositionProfitChanged ->
                renderPositionProfitValue(viewHolder.binding, payload.positionProfitValue, payload.positionProfitColorId)

            is ChangeAccountPositionsItemPayload.PositionPriceChanged ->
                renderPositionPriceValue(viewHolder.binding, payload.positionPriceValue)

            is ChangeAccountPositionsItemPayload.PositionTakeProfitChanged ->
                renderTakeProfit(
                    viewHolder.binding, payload.isTakeProfitVisible, payload.takeProfitLabel,
                    payload.takeProfitLabelColorId, payload.takeProfitBackgroundColorId,
                )

            is ChangeAccountPositionsItemPayload.PositionStopLossChanged ->
                renderStopLoss(
                    viewHolder.binding, payload.isStopLossVisible, payload.stopLossLabel,
                    payload.stopLossLabelColorId, payload.stopLossBackgroundColorId,
                )

            is ChangeAccountPositionsItemPayload.PositionClosingStateChanged ->
                handlePositionClosingState(viewHolder.binding, payload.isPositionClosingNow)

            // Full re-render; the flag is false only for the None payload.
            is ChangeAccountPositionsItemPayload.None ->
                renderAccountPositionOrderUi(
                    viewHolder.binding, viewHolder.item, false,
                    onPositionClicked, onClosePositionClicked,
                )

            else ->
                renderAccountPositionOrderUi(
                    viewHolder.binding, viewHolder.item, true,
                    onPositionClicked, onClosePositionClicked,
                )
        }
    }
}
