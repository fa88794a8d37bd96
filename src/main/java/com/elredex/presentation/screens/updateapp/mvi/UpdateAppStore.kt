/*
 * Configures the update-app store once, at construction, with no middlewares and a reducer built
 * from the given label helper.
 */
package com.elredex.presentation.screens.updateapp.mvi

import com.elredex.presentation.base.mvi.Store
import labels.LabelHelper

open class UpdateAppStore(
  labelHelper: LabelHelper
) : Store<UpdateAppState, UpdateAppAction, UpdateAppNews>() {

  init {
    setMiddlewares(emptyList())
    setReducer(UpdateAppReducer(labelHelper))
  }
}
