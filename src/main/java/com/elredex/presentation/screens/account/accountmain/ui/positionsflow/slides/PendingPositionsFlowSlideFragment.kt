package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides

import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType

/**
 * The five callbacks are kept only as properties of the new object. Nothing restores them after
 * recreation, and each null one is simply not invoked by the base class.
 */
class PendingPositionsFlowSlideFragment : PositionsFlowSlideFragment() {
    companion object {
        fun newInstance(
            onPositionClicked: (Long, Int?) -> Unit,
            onClosePositionClicked: (Long) -> Unit,
            onScrolledPositionsToEnd: () -> Unit,
            onPositionsStubButtonClicked: (AccountDealsStubButtonType) -> Unit,
            hidePositionsSkeleton: () -> Unit,
        ) = PositionsFlowSlideFragment().apply {
            this.onPositionClicked = onPositionClicked
            this.onClosePositionClicked = onClosePositionClicked
            this.onScrolledPositionsToEnd = onScrolledPositionsToEnd
            this.onPositionStubButtonClicked = onPositionsStubButtonClicked
            this.hidePositionsSkeleton = hidePositionsSkeleton
        }
    }
}
