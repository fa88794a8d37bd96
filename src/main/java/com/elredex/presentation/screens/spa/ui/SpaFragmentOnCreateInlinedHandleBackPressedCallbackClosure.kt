package com.elredex.presentation.screens.spa.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import com.elredex.presentation.screens.spa.mvi.SpaAction

/**
 * Starts enabled. The first back press is reported to the view model and then passed on to normal
 * handling.
 */
class SpaFragmentOnCreateInlinedHandleBackPressedCallbackClosure(
  val activity: FragmentActivity,
  val fragment: SpaFragment,
) : OnBackPressedCallback(true) {

  override fun handleOnBackPressed() {
    fragment.viewModel.obtainAction(SpaAction.OnBackPressed)
    // Disable this callback so the dispatcher falls through to the default back handling.
    isEnabled = false
    // Re-dispatch only after isEnabled is false. Otherwise this callback would receive the same
    // press again.
    activity.onBackPressedDispatcher.onBackPressed()
  }
}
