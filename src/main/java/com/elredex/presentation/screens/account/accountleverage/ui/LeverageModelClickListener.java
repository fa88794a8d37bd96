/*
 * Sends a dialog button click, with a stored fragment and model, to a static handler picked by the
 * constructor's type. Type 0 passes them to AccountLeverageFragment.selectLeverage as an
 * AccountLeverageUiModel; any other value passes them to ConnectedServicesFragment.confirmUnlink
 * as a SocialNetworkType.
 */
package com.elredex.presentation.screens.account.accountleverage.ui;

import android.content.DialogInterface;

import com.elredex.presentation.base.BaseFragment;
import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel;
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.ConnectedServicesFragment;
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType;

public final class LeverageModelClickListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Untyped because its class depends on type; a model or fragment of the wrong class for the
     * chosen branch throws ClassCastException when the click arrives.
     */
    public final Object model;
    public final BaseFragment fragment;

    public LeverageModelClickListener(BaseFragment baseFragment, Object object, int type) {
        this.type = type;
        this.fragment = baseFragment;
        this.model = object;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            default: {
                ConnectedServicesFragment.confirmUnlink((ConnectedServicesFragment) this.fragment, (SocialNetworkType) this.model, dialogInterface, which);
                return;
            }
            case 0:

                AccountLeverageFragment.selectLeverage((AccountLeverageFragment) this.fragment, (AccountLeverageUiModel) this.model, dialogInterface, which);

        }
    }
}
