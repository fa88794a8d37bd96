/*
 * Sends a view click to a static handler on the stored fragment, picked by the constructor's type.
 * Type 0 calls OpenPositionDialogFragment.onDecreaseTakeProfitClick, 1 calls
 * CreateRepeatPinFragment.onRemoveClick, and any other value calls
 * ChangeTinPageFragment.onBackClicked. The fragment is cast to the handler's class only at click
 * time, so its class must match its type.
 */
package com.elredex.presentation.screens.account.openpositiondialog.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.elredex.presentation.screens.createrepeatpin.ui.CreateRepeatPinFragment;
import com.elredex.presentation.screens.profilesettings.changetinpage.ui.ChangeTinPageFragment;

public final class OpenPositionFragmentClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int type;

    public OpenPositionFragmentClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                ChangeTinPageFragment.onBackClicked((ChangeTinPageFragment) this.fragment, view);
                return;
            }
            case 1: {
                CreateRepeatPinFragment.onRemoveClick((CreateRepeatPinFragment) this.fragment, view);
                return;
            }
            case 0:

                OpenPositionDialogFragment.onDecreaseTakeProfitClick((OpenPositionDialogFragment)this.fragment, view);
                return;

        }
    }
}
