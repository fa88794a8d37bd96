/*
 * Implements e_2.a_2 by picking, from the constructor's type, which static builder turns the three
 * inputs into an e_2 result. Type 0 uses
 * ClosedPositionDialogFragment$renderPositionData$1$1$1$2.transformResult and 1 uses
 * OpenPositionDialogFragment.createPositionIconResult. Any other value uses createErrorResult on
 * the PendingPositionDialogFragment counterpart. The inputs are passed on unchanged and in the
 * same order.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.ui;

import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogFragment;
import com.elredex.presentation.screens.account.pendingpositiondialog.ui.PendingPositionDialogFragment$renderPositionData$1$1$1$2;

import f3.k_2;

import w2.f_2;

import x2.e_2;

import z2.l_2;

public final class PositionDialogFactory  implements e_2.a_2 {
public final int type;

    public PositionDialogFactory(int type) {
        this.type = type;
    }

    @Override
    public final e_2 a(l_2 positionDialogData, k_2 positionDialogState, f_2 dialogResources) {
        switch (this.type) {
            default: {
                return PendingPositionDialogFragment$renderPositionData$1$1$1$2.createErrorResult(positionDialogData, positionDialogState, dialogResources);
            }
            case 1: {
                return OpenPositionDialogFragment.createPositionIconResult(positionDialogData, positionDialogState, dialogResources);
            }
            case 0:

             return ClosedPositionDialogFragment$renderPositionData$1$1$1$2.transformResult(positionDialogData, positionDialogState, dialogResources);

        }
    }
}
