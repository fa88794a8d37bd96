/*
 * Supplies the ViewModelStore of the owner that the producer returns, looked up again on each
 * invoke.
 */
package com.elredex.presentation.screens.account.accountmain.ui.infodialog.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AccountInfoDialogFragmentSpecialInlinedViewModelDefaultClosure3(private val ownerProducer: Function0<*>) :
    Function0<ViewModelStore>
{
    override fun invoke(): ViewModelStore
    {
        // The unchecked cast throws ClassCastException if the producer returns anything that is
        // not a ViewModelStoreOwner.
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
