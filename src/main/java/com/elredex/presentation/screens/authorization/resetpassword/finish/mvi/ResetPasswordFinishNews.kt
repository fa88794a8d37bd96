/*
 * One-off effects the reducer emits alongside state: an error message, or navigation directions to
 * open the email app or another screen.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.mvi

import com.elredex.presentation.base.mvi.News
import androidx.navigation.NavDirections

sealed class ResetPasswordFinishNews : News {
    data class Error(val content: String) : ResetPasswordFinishNews()
    data class OpenEmailApp(val navDirections: NavDirections) : ResetPasswordFinishNews()
    data class OpenScreen(val navDirections: NavDirections) : ResetPasswordFinishNews()
}
