package com.elredex.presentation.screens.profilesettings.changepin.middleware

import android.content.Context
import app.errors.ValidationException
import app.extensions.NetworkUtils
import app.extensions.isNetworkAvailable
import app.extensions.joinAllValues
import app.userdata.ClearUserDataUseCase
import auth.ChangePinUseCase
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.changepin.mvi.ChangePinAction
import labels.LabelHelper

// The current PIN is checked once its fourth digit is entered; the new one is chosen on the create-PIN screens that follow.
class ChangePinMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val changePinUseCase: ChangePinUseCase,
    private val clearUserDataUseCase: ClearUserDataUseCase
) : Middleware<ChangePinAction>() {
    var currentPin = ""

    override suspend fun effect(action: ChangePinAction): ChangePinAction? {
        when (action) {
            is ChangePinAction.OnPinClicked -> {
                if (currentPin.length + 1 < 4) {
                    currentPin += action.value
                } else if (currentPin.length + 1 == 4) {
                    currentPin += action.value
                    return if (isNetworkAvailable(context)) {
                        checkCurrentPin()
                    } else {
                        currentPin = ""
                        ChangePinAction.ErrorNetworkConnection
                    }
                }
            }
            is ChangePinAction.OnRemoveButtonClicked -> {
                if (currentPin.isNotBlank()) {
                    currentPin = currentPin.substring(0, currentPin.length - 1)
                }
            }
            is ChangePinAction.OnForgotPinClicked -> clearUserDataUseCase()
            else -> {}
        }
        return null
    }

    // The current PIN stays until the new one is created
    private suspend fun checkCurrentPin(): ChangePinAction {
        val pin = currentPin
        currentPin = ""
        return try {
            when (val result = changePinUseCase(pin, pin, NetworkUtils.getDeviceFingerprint(context))) {
                is Result.Success ->
                    if (result.errors.isNullOrEmpty()) ChangePinAction.ChangePinSuccess
                    else ChangePinAction.ChangePinSuccessWithError(result.errors.joinAllValues())
                is Result.Failure ->
                    if (result.exception is ValidationException) {
                        clearUserDataUseCase()
                        ChangePinAction.ChangePinFailedWithLogout(result.errors.joinAllValues())
                    } else ChangePinAction.ChangePinFailed(result.errors.joinAllValues())
            }
        } catch (e: Exception) {
            ChangePinAction.ChangePinFailed(labelHelper.getLabel("mobile.error.default"))
        }
    }
}
