/*
 * Calls the fragment's onReceiveFileValue only while the shared needCancelCallback flag holds
 * true; false or null skip the call.
 */
package com.elredex.presentation.screens.spa.ui

import java.util.concurrent.atomic.AtomicReference

internal class SpaFragmentOnShowFileChoseClosure2(
  val needCancelCallback: AtomicReference<Boolean?>,
  val fragment: SpaFragment,
) : Function0<Unit> {

  override fun invoke() {
    if (needCancelCallback.get() == true) {
      fragment.onReceiveFileValue()
    }
  }

}
