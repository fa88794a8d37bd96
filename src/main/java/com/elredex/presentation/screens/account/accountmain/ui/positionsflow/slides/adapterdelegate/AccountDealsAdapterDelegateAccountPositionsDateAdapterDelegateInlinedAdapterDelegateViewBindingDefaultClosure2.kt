/*
 * Returns a LayoutInflater taken from the parent ViewGroup's context, so inflated rows use that
 * context's theme and resources.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate

import android.view.LayoutInflater
import android.view.ViewGroup

object AccountDealsAdapterDelegateAccountPositionsDateAdapterDelegateInlinedAdapterDelegateViewBindingDefaultClosure2 :
    (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)
}
