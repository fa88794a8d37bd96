/*
 * Wraps a Fragment in a Function0 whose invoke always returns that same fragment instance.
 */
package com.elredex.presentation.screens.account.accountmain.ui.infodialog.ui

import androidx.fragment.app.Fragment

class AccountInfoDialogFragmentSpecialInlinedViewModelDefaultClosure(private val thisViewModel: Fragment) :
    Function0<Fragment>
{
    override fun invoke(): Fragment
    {
        return thisViewModel
    }
}
