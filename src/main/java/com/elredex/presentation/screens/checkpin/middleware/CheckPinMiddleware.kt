/*
 * Gathers PIN digits one action at a time in currentPin and, on the fourth digit, verifies the PIN
 * if the network is up, turning the use case's result into a follow-up CheckPinAction. effect and
 * checkPin share currentPin, which is cleared after a failed check, a thrown exception or a
 * missing network but kept after success. Forgot-PIN clears user data, and actions that need no
 * reply return null.
 */
package com.elredex.presentation.screens.checkpin.middleware

import android.content.Context
import app.extensions.isNetworkAvailable
import app.extensions.joinAllValues
import app.errors.ValidationException
import app.userdata.ClearUserDataUseCase
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.CheckPinFailed
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.CheckPinFailedWithLogout
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.CheckPinSuccess
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.CheckPinSuccessWithError
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.ErrorNetworkConnection
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.OnForgotPinClicked
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.OnPinClicked
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.OnRemoveButtonClicked
import labels.LabelHelper
import pin.CheckPinUseCase

class CheckPinMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val checkPinUseCase: CheckPinUseCase,
    private val clearUserDataUseCase: ClearUserDataUseCase
) : Middleware<CheckPinAction>() {
    var currentPin = ""
    override suspend fun effect(action: CheckPinAction): CheckPinAction? {
        when (action) {
            is OnPinClicked -> {
                // The PIN is checked as soon as its fourth digit is entered
                if (currentPin.length + 1 < 4) {
                    // Digits one to three are only stored: a length of 2 becomes 3, and no action
                    // follows.
                    currentPin += action.value
                } else if (currentPin.length + 1 == 4) {
                    // The fourth digit brings the length to 4. Once it is 4, neither branch
                    // matches, so extra digits are ignored until the PIN is cleared.
                    currentPin += action.value
                    return if (isNetworkAvailable(context)) {
                        checkPin()
                    } else {
                        currentPin = ""
                        ErrorNetworkConnection
                    }
                }
            }
            is OnRemoveButtonClicked -> {
                // The check avoids calling substring with -1 on an empty PIN.
                if (currentPin.isNotBlank()) {
                    currentPin = currentPin.substring(0, currentPin.length - 1)
                }
            }
            is OnForgotPinClicked -> clearUserDataUseCase()
            else -> {}
        }
        return null
    }

    private suspend fun checkPin(): CheckPinAction {
        return try {
            val result = checkPinUseCase(currentPin)
            when (result) {
                is Result.Success ->
                    if (result.errors.isNullOrEmpty()) return CheckPinSuccess
                    else CheckPinSuccessWithError(result.errors.joinAllValues())
                is Result.Failure -> {
                    currentPin = ""
                    // A ValidationException failure also wipes user data before the logout action.
                    // Any other failure keeps the data and returns CheckPinFailed with the joined
                    // error messages.
                    if (result.exception is ValidationException) {
                        clearUserDataUseCase()
                        CheckPinFailedWithLogout(result.errors.joinAllValues())
                    } else CheckPinFailed(result.errors.joinAllValues())
                }
            }
        } catch (e: Exception) {
            // Any exception from the use case resets the PIN and falls back to the default error
            // label.
            currentPin = ""
            CheckPinFailed(labelHelper.getLabel("mobile.error.default"))
        }
    }
}
