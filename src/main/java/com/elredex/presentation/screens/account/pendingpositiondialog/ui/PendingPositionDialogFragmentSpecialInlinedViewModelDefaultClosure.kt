/*
 * A producer function that returns the same captured fragment on every call.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.ui

import androidx.fragment.app.Fragment

class PendingPositionDialogFragmentSpecialInlinedViewModelDefaultClosure(
    val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
