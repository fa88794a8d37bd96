/*
 * Defines the sealed set of News events for the confirmation-code screen: navigation carrying
 * optional success or error text, going back, info or error messages, and four code values with or
 * without clearing focus.
 */
package com.elredex.presentation.screens.confirmationcode.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class ConfirmCodeNews : News {

    /**
     * navDirections defaults to null, so an instance can be built without a destination.
     */
    data class OpenScreen(
        val navDirections: NavDirections? = null
    ) : ConfirmCodeNews()

    data class OpenScreenAndSuccess(
        val successMessage: String,
        val navDirections: NavDirections? = null
    ) : ConfirmCodeNews()

    data class OpenScreenAndError(
        val errorMessage: String,
        val navDirections: NavDirections? = null
    ) : ConfirmCodeNews()

    object ComeBack : ConfirmCodeNews()

    data class ShowInfo(val icon: Int, val infoMessage: String) : ConfirmCodeNews()

    data class ShowError(val errorMessage: String) : ConfirmCodeNews()

    /**
     * These four properties are var, unlike the val fields elsewhere, so an emitted instance stays
     * mutable.
     */
    data class UpdateCode(
        var codeOne: String,
        var codeTwo: String,
        var codeThree: String,
        var codeFour: String
    ) : ConfirmCodeNews()

    data class UpdateCodeAndClearFocus(
        var codeOne: String,
        var codeTwo: String,
        var codeThree: String,
        var codeFour: String
    ) : ConfirmCodeNews()

    object ClearViewsFocus : ConfirmCodeNews()
}
