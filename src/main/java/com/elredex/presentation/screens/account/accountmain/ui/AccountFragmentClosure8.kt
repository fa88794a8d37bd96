/*
 * Turns a single click into a direct call of the fragment's demo-account creation method.
 */
package com.elredex.presentation.screens.account.accountmain.ui

import android.view.View
import listeners.SingleClickListener

class AccountFragmentClosure8 (
    private val view: View,
    private val fragment: AccountFragment
) : SingleClickListener() {

    override fun onSingleClick(v: View) {
        view.context
        // This is a plain method call with no null check, so it runs on every single click.
        fragment.onCreateNewDemoAccountClicked()
    }
}
