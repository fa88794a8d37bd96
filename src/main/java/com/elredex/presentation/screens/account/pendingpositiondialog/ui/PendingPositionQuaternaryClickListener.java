/*
 * Click listener for a PendingPositionDialogFragment: type 0 calls increaseOrderPrice, and any
 * other value calls increaseStopLoss, each with the stored fragment and the clicked view.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.ui;

import android.view.View;

public final class PendingPositionQuaternaryClickListener implements View.OnClickListener {
    public final int type;
    public final PendingPositionDialogFragment fragment;

    public PendingPositionQuaternaryClickListener(PendingPositionDialogFragment pendingPositionDialogFragment, int type) {
        this.type = type;
        this.fragment = pendingPositionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Every value except 0, negatives included, takes the stop-loss branch.
        if (this.type != 0) {
            PendingPositionDialogFragment.increaseStopLoss(this.fragment, view);
            return;
        }
        PendingPositionDialogFragment.increaseOrderPrice(this.fragment, view);
    }
}
