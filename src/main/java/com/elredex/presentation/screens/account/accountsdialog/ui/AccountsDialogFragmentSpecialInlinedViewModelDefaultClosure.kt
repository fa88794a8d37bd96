/*
 * Returns the same Fragment it was constructed with on every invoke, serving as a fixed Fragment
 * producer.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui

import androidx.fragment.app.Fragment
import kotlin.Function0
import kotlin.jvm.internal.Lambda

class AccountsDialogFragmentSpecialInlinedViewModelDefaultClosure(val thisViewModel: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = thisViewModel
}
