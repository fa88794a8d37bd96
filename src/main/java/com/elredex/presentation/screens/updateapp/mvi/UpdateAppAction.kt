/*
 * Lists the two user events the update-app screen sends to its reducer.
 */
package com.elredex.presentation.screens.updateapp.mvi

import com.elredex.presentation.base.mvi.Action

sealed class UpdateAppAction : Action {
  object OnScreenOpened : UpdateAppAction()
  object OnActionClicked : UpdateAppAction()
}
