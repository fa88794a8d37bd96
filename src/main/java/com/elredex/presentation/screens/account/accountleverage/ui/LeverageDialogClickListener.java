/*
 * Sends a dialog button click to one of three static handlers picked by the constructor's type: 0
 * goes to AccountLeverageFragment, 1 to LoginFragment, and any other value to
 * ConnectedServicesFragment. Each handler gets the dialog and the clicked button index as given.
 */
package com.elredex.presentation.screens.account.accountleverage.ui;

import android.content.DialogInterface;

import com.elredex.presentation.screens.authorization.login.ui.LoginFragment;
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.ConnectedServicesFragment;

public final class LeverageDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;

    public LeverageDialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            default: {
                ConnectedServicesFragment.dismissDialog(dialogInterface, which);
                return;
            }
            case 1: {
                LoginFragment.handleDialogDismiss(dialogInterface, which);
                return;
            }
            case 0: {

                AccountLeverageFragment.dismissDialog(dialogInterface, which);

            }
        }
    }
}
