/*
 * Runs when a bottom-sheet dialog is shown and passes the event to a static handler picked by the
 * constructor's type. Type 0 goes to PendingPositionDialogFragment.onDialogShown; any other value
 * goes to GracePeriodInfoDialogFragment.onDialogShown. The stored fragment is cast to the picked
 * class, so it must match the type or the show event throws ClassCastException.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.ui;

import android.content.DialogInterface;

import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment;
import com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.GracePeriodInfoDialogFragment;

public final class PendingPositionShowListener  implements DialogInterface.OnShowListener {
    public final BaseBottomSheetDialogFragment fragment;
    public final int type;

    public PendingPositionShowListener(BaseBottomSheetDialogFragment baseBottomSheetDialogFragment, int type) {
        this.type = type;
        this.fragment = baseBottomSheetDialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.type) {
            default: {
                GracePeriodInfoDialogFragment.onDialogShown((GracePeriodInfoDialogFragment) this.fragment, dialogInterface);
                return;
            }
            case 0: {

                PendingPositionDialogFragment.onDialogShown((PendingPositionDialogFragment) this.fragment, dialogInterface);
                return;

            }
        }
    }
}
