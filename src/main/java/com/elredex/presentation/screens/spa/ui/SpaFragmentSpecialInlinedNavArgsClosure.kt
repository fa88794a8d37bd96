/*
 * Supplies the fragment's arguments Bundle, throwing IllegalStateException that names the fragment
 * when no arguments were set.
 */
package com.elredex.presentation.screens.spa.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class SpaFragmentSpecialInlinedNavArgsClosure(val fragment: Fragment) : Function0<Bundle> {

  override fun invoke() = fragment.arguments ?: throw IllegalStateException(
    String.format(
      "Fragment %s has null arguments",
      fragment
    )
  )
}
