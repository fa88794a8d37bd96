package com.elredex.presentation.screens.spa.ui

import java.util.concurrent.atomic.AtomicReference
import pickermode.FilePickerMode

/**
 * Shares needCancelCallback with SpaFragmentOnShowFileChoseClosure2. This class only ever sets it
 * to false.
 */
internal class SpaFragmentOnShowFileChoseClosure(val needCancelCallback: AtomicReference<Boolean?>) : Function1<FilePickerMode, Unit> {

  // A result arrived, so the cancel callback must not report an empty value.
  override fun invoke(filePickerMode: FilePickerMode) {
    needCancelCallback.set(false)
  }

}
