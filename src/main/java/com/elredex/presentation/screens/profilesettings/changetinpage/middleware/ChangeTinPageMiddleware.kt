/*
 * Turns a save-TIN click into a result action through three checks in order: an empty value is
 * rejected at once, then the network is checked, then the use case runs. Its success, failure or
 * exception is mapped to actions that carry field and general error text. Every other action
 * yields null, so it passes through unhandled here.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.middleware

import android.content.Context
import app.extensions.NetworkUtils
import app.extensions.joinValuesExcept
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction
import profile.SetTinToUserProfileUseCase

class ChangeTinPageMiddleware(
    private val context: Context,
    private val setTinToUserProfileUseCase: SetTinToUserProfileUseCase
) : Middleware<ChangeTinPageAction>() {

    override suspend fun effect(action: ChangeTinPageAction): ChangeTinPageAction? {
        return when (action) {
            is ChangeTinPageAction.OnSaveTinClicked -> {
                // Only a truly empty string is caught here, before any network check; a
                // whitespace-only value is not empty and goes on to the use case.
                if (action.tinValue.isEmpty()) return ChangeTinPageAction.TinNumberIsEmpty
                setTinToUserData(action.tinValue)
            }
            else -> null
        }
    }


    private suspend fun setTinToUserData(tin: String): ChangeTinPageAction {

        // With no connection the use case is never called.
        if (!NetworkUtils.isConnected(context)) {
            return ChangeTinPageAction.ErrorNetworkConnection
        }

        try {
            val result = setTinToUserProfileUseCase.execute(tin)
            return when (result) {
                is Result.Success -> {
                    ChangeTinPageAction.AddingTinToUserSuccess
                }
                is Result.Failure -> {
                    // The "tin" entry becomes the field error, or an empty string when it is
                    // absent or null.
                    val errorMessageTin = result.errors["tin"] as String? ?: ""
                    // All error messages except the TIN one, joined together
                    val errorCommonMessage =
                        joinValuesExcept(listOf("tin"), result.errors)
                    ChangeTinPageAction.AddingTinToUserFailure(
                        errorMessageTin = errorMessageTin,
                        errorMessageGeneral = errorCommonMessage
                    )
                }
            }
        } catch (e: Exception) {
            // Any thrown exception yields a failure whose two messages are both empty, from the
            // data class defaults.
            return ChangeTinPageAction.AddingTinToUserFailure()
        }
    }

}
