/*
 * Maps each update-app action to either a new state or a news event, and never both at once.
 */
package com.elredex.presentation.screens.updateapp.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper

class UpdateAppReducer(
  private val labelHelper: LabelHelper
) : Reducer<UpdateAppState, UpdateAppAction, UpdateAppNews> {

  override suspend fun reduce(
    state: UpdateAppState,
    action: UpdateAppAction
  ): Pair<UpdateAppState?, UpdateAppNews?> {
    return when (action) {
      is UpdateAppAction.OnScreenOpened -> {
        val title = labelHelper.getLabel("mobile.update_app.title")
        val description = labelHelper.getLabel("mobile.update_app.description")
        val actionButtonText = labelHelper.getLabel("mobile.update_app.action_button")
        // copy is positional here, so the three labels fill title, description and
        // actionButtonText in declaration order. The news slot of the pair is null.
        state.copy(title, description, actionButtonText) to null
      }
      is UpdateAppAction.OnActionClicked -> {
        // The state slot is null and only the news event is returned.
        null to UpdateAppNews.OpenPlayMarket
      }
    }
  }
}
