/*
 * A function object that inflates FragmentPendingPositionDialogBinding from a given
 * LayoutInflater, for places that expect a (LayoutInflater) -> binding function.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.ui

import android.view.LayoutInflater
import com.elredex.databinding.FragmentPendingPositionDialogBinding

internal object PendingPositionDialogFragmentClosure :
    (LayoutInflater) -> FragmentPendingPositionDialogBinding {
    override fun invoke(inflater: LayoutInflater): FragmentPendingPositionDialogBinding {
        val binding = FragmentPendingPositionDialogBinding
            .inflate(inflater)
        return binding
    }
}
