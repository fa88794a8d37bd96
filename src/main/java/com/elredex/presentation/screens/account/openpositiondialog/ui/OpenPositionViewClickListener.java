/*
 * Sends a view click to one of four static handlers picked by the constructor's type, each getting
 * the stored fragment cast to its class and the clicked view. Type 0 goes to
 * OpenPositionDialogFragment.onIncreaseTakeProfitClick, 1 to LoginFragment.handleRemoveClick, 2 to
 * CheckPinFragment.onRemoveButtonClick, and any other value to
 * ChangeLanguagePageFragment.onBackClick.
 */
package com.elredex.presentation.screens.account.openpositiondialog.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.elredex.presentation.screens.authorization.login.ui.LoginFragment;
import com.elredex.presentation.screens.checkpin.ui.CheckPinFragment;
import com.elredex.presentation.screens.profilesettings.changelanguagepage.ui.ChangeLanguagePageFragment;

public final class OpenPositionViewClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Held as a plain Fragment; a fragment whose class doesn't match the type throws
     * ClassCastException on click.
     */
    public final Fragment fragment;

    public OpenPositionViewClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                ChangeLanguagePageFragment.onBackClick((ChangeLanguagePageFragment) this.fragment, view);
                return;
            }
            case 2: {
                CheckPinFragment.onRemoveButtonClick((CheckPinFragment) this.fragment, view);
                return;
            }
            case 1: {
                LoginFragment.handleRemoveClick((LoginFragment) this.fragment, view);
                return;
            }
            case 0:

                OpenPositionDialogFragment.onIncreaseTakeProfitClick((OpenPositionDialogFragment)this.fragment, view);

        }
    }
}
