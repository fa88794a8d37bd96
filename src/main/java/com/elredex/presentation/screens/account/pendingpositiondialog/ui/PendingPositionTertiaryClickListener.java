/*
 * Click listener for a PendingPositionDialogFragment: type 0 calls decreaseOrderPrice, and any
 * other value calls decreaseStopLoss, each with the stored fragment and the clicked view.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.ui;

import android.view.View;

public final class PendingPositionTertiaryClickListener  implements View.OnClickListener {
    public final PendingPositionDialogFragment fragment;
    public final int type;

    public PendingPositionTertiaryClickListener(PendingPositionDialogFragment pendingPositionDialogFragment, int type) {
        this.type = type;
        this.fragment = pendingPositionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Every value except 0, negatives included, takes the stop-loss branch.
        if (this.type != 0) {
            PendingPositionDialogFragment.decreaseStopLoss(this.fragment, view);
            return;
        }
        PendingPositionDialogFragment.decreaseOrderPrice(this.fragment, view);
    }
}
