/*
 * Defines the closed set of actions for the confirmation-code screen, each implementing Action.
 * Some carry input: the screen opening with its arguments, a submitted code, resend, back, code
 * edits and an activity result. Others carry prepared results: screen texts, a refreshed
 * description, the four code parts, and outcomes of generating or confirming a code. Because the
 * class is sealed, a `when` over ConfirmCodeAction can be exhaustive.
 */
package com.elredex.presentation.screens.confirmationcode.mvi

import android.content.Intent
import android.text.Spannable
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments

sealed class ConfirmCodeAction : Action {
    data class OnScreenOpened(val confirmCodeChangePasswordArguments: ConfirmCodeArguments) :
        ConfirmCodeAction()

    data class OnConfirmClicked(val code: String) : ConfirmCodeAction()
    object OnResendCodeClicked : ConfirmCodeAction()
    object RenderCounterUpdated : ConfirmCodeAction()
    object OnCodeChanged : ConfirmCodeAction()
    /**
     * The Intent is nullable, so handlers must cope with a result that has no data.
     */
    data class ActivityResultReceived(val resultCode: Int, val data: Intent?) :
        ConfirmCodeAction()

    object OnBackPressed : ConfirmCodeAction()


    /**
     * All screen texts come in one action; descriptionText may be null and is paired with an
     * explicit visibility flag.
     */
    data class InitScreen(
        val toolbarTitleText: String,
        val headerText: String,
        val descriptionText: Spannable?,
        val resendCodeButtonText: String,
        val confirmButtonText: String,
        val isDescriptionVisible: Boolean
    ) : ConfirmCodeAction()

    data class UpdateDescriptionWithCounter(
        val descriptionText: Spannable?,
        val isDescriptionVisible: Boolean
    ) : ConfirmCodeAction()

    /**
     * These properties are var, so an instance can be changed after creation, which also changes
     * its data-class equality and hash.
     */
    data class UpdateCode(
        var codeOne: String,
        var codeTwo: String,
        var codeThree: String,
        var codeFour: String
    ) : ConfirmCodeAction()

    data class GenerateNewCodeSuccess(
        val descriptionText: Spannable?,
        val isDescriptionVisible: Boolean
    ) : ConfirmCodeAction()

    /**
     * A generation that succeeded but still has a general error message to show.
     */
    data class GenerateNewCodeSuccessWithError(
        val descriptionText: Spannable?,
        val isDescriptionVisible: Boolean,
        val errorMessageGeneral: String
    ) : ConfirmCodeAction()

    data class GenerateNewCodeFailure(val errorMessageGeneral: String) : ConfirmCodeAction()

    data class ConfirmationChangePasswordSuccess(val isFromAccountSettings: Boolean) : ConfirmCodeAction()

    data class ConfirmationChangePasswordSuccessWithError(
        val errorMessageOfCode: String,
        val errorMessageGeneral: String,
        val isFromAccountSettings: Boolean
    ) : ConfirmCodeAction()

    object ConfirmationCreateAccountSuccess : ConfirmCodeAction()

    data class ConfirmationCreateAccountSuccessWithError(
        val errorMessageOfCode: String,
        val errorMessageGeneral: String
    ) : ConfirmCodeAction()

    data class ConfirmationFailure(
        val errorMessageOfCode: String,
        val errorMessageGeneral: String
    ) : ConfirmCodeAction()

    object ConfirmationInvalid : ConfirmCodeAction()
    object ErrorNetworkConnection : ConfirmCodeAction()
}
