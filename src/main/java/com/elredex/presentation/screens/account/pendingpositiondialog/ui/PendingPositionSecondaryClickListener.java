/*
 * Click listener for a PendingPositionDialogFragment: type 0 calls increaseTakeProfit, and any
 * other value calls increaseStopLimitPrice, each with the stored fragment and the clicked view.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.ui;

import android.view.View;

public final class PendingPositionSecondaryClickListener implements View.OnClickListener {
    public final int type;
    public final PendingPositionDialogFragment fragment;

    public PendingPositionSecondaryClickListener(PendingPositionDialogFragment pendingPositionDialogFragment, int type) {
        this.type = type;
        this.fragment = pendingPositionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Every value except 0, negatives included, takes the stop-limit branch.
        if (this.type != 0) {
            PendingPositionDialogFragment.increaseStopLimitPrice(this.fragment, view);
            return;
        }
        PendingPositionDialogFragment.increaseTakeProfit(this.fragment, view);
    }
}
