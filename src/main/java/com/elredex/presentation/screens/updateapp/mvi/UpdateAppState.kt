/*
 * Holds the label texts for the update-app screen, empty until the reducer loads them.
 */
package com.elredex.presentation.screens.updateapp.mvi

import com.elredex.presentation.base.mvi.State

data class UpdateAppState(
  val title: String = "",
  val description: String = "",
  val actionButtonText: String = "",
) : State
