/*
 * Binds the loader row with an empty block, so binding or rebinding changes nothing. The holder's
 * item is never read, and the row's appearance comes entirely from its inflated layout.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as AdapterDelegateViewHolder
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsLoaderObject
import com.elredex.databinding.AccountPositionsLoaderBinding

internal object AccountDealsAdapterDelegateAccountPositionsLoaderDelegateClosure2 :
    (AdapterDelegateViewHolder<AccountPositionsLoaderObject, AccountPositionsLoaderBinding>) -> Unit {
    override fun invoke(
        viewHolder: AdapterDelegateViewHolder<AccountPositionsLoaderObject, AccountPositionsLoaderBinding>,
    ) {
        viewHolder.bind(
            {},
        )
    }
}
