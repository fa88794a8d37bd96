/*
 * Click listener for a PendingPositionDialogFragment: type 0 calls decreaseTakeProfit, and any
 * other value calls decreaseStopLimitPrice, each with the stored fragment and the clicked view.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.ui;

import android.view.View;

public final class PendingPositionPrimaryClickListener  implements View.OnClickListener {
    public final  PendingPositionDialogFragment fragment;
    public final int type;

    public PendingPositionPrimaryClickListener(PendingPositionDialogFragment pendingPositionDialogFragment, int type) {
        this.type = type;
        this.fragment = pendingPositionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Every value except 0, negatives included, takes the stop-limit branch.
        if (this.type != 0) {
            PendingPositionDialogFragment.decreaseStopLimitPrice(this.fragment, view);
            return;
        }
        PendingPositionDialogFragment.decreaseTakeProfit(this.fragment, view);
    }
}
