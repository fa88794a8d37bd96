/*
 * Wraps ProfileMenuFragment.onWithdrawalClicked as a no-argument callback, calling it on the held
 * fragment each time it is invoked.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui

// FUNC: Function0
internal class ProfileMenuFragmentShowPartnershipProgramDialogFragmentClosure5(
    private val receiver: ProfileMenuFragment
) : Function0<Unit> {
    override fun invoke() {
        receiver.onWithdrawalClicked()
    }
}
