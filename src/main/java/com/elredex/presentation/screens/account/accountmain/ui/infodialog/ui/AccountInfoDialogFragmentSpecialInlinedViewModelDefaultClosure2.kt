package com.elredex.presentation.screens.account.accountmain.ui.infodialog.ui

import a6.f_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import mj.a_2
import app.util.y_2

class AccountInfoDialogFragmentSpecialInlinedViewModelDefaultClosure2(private val owner: Function0<*>, private val qualifier: a_2?, private val parameters: Function0<*>?,
                                      private val thisViewModel: Fragment) :
    Function0<ViewModelProvider.Factory>
{
    override fun invoke(): ViewModelProvider.Factory
    {
        return y_2.B((owner.invoke() as ViewModelStoreOwner), AccountInfoDialogViewModel::class, qualifier, parameters, f_2.y(thisViewModel))
    }
}
