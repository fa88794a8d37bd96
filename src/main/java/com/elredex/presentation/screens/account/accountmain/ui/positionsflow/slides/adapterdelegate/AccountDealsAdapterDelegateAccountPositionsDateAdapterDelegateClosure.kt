/*
 * Inflates the date row layout without attaching it to the parent, then builds its binding, which
 * needs both the label and the value text views. missingId records which lookup is in progress, so
 * the thrown NullPointerException names the first view that is missing. If the label is absent,
 * the value view is never looked up.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.justmarkets.R
import com.elredex.databinding.AccountPositionsDateBinding
import utils.DimensionUtils

internal object AccountDealsAdapterDelegateAccountPositionsDateAdapterDelegateClosure :
    (LayoutInflater, ViewGroup) -> AccountPositionsDateBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): AccountPositionsDateBinding {
        val view = inflater.inflate(R.layout.item_of_account_positions_date, parent, false)
        // Id of the first required child view that could not be found.
        var missingId = R.id.tvTotalProfitLabel
        val tvTotalProfitLabel = DimensionUtils.findChildViewById(view, R.id.tvTotalProfitLabel) as AppCompatTextView?
        if (tvTotalProfitLabel != null) {
            // The id moves forward only after the label is found, so a failure here reports
            // tvTotalProfitValue.
            missingId = R.id.tvTotalProfitValue
            val tvTotalProfitValue = DimensionUtils.findChildViewById(view, R.id.tvTotalProfitValue) as AppCompatTextView?
            if (tvTotalProfitValue != null) {
                // The root must be a ConstraintLayout; any other root type fails at this cast with
                // a ClassCastException.
                return AccountPositionsDateBinding(view as ConstraintLayout, tvTotalProfitLabel, tvTotalProfitValue)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
