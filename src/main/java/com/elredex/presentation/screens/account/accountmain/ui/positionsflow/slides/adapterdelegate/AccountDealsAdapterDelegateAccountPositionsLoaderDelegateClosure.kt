/*
 * Inflates the loader row layout without attaching it, and wraps its root in the binding. The
 * progress bar is looked up only to check that it exists. If it is missing, a NullPointerException
 * naming its resource is thrown; if the root is not a ConstraintLayout, the cast on return fails
 * instead.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.justmarkets.R
import com.elredex.databinding.AccountPositionsLoaderBinding
import utils.DimensionUtils

internal object AccountDealsAdapterDelegateAccountPositionsLoaderDelegateClosure :
    (LayoutInflater, ViewGroup) -> AccountPositionsLoaderBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): AccountPositionsLoaderBinding {
        val view = inflater.inflate(R.layout.item_of_account_positions_loader, parent, false)
        // The progress bar is required even though the binding does not keep it.
        val progressBar = DimensionUtils.findChildViewById(view, R.id.progressBar) as ProgressBar?
        if (progressBar == null) {
            val resourceName = view.resources.getResourceName(R.id.progressBar)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return AccountPositionsLoaderBinding(view as ConstraintLayout)
    }
}
