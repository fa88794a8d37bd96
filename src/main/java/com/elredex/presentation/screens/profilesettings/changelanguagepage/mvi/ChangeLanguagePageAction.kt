/*
 * Defines the inputs to the language-settings MVI flow: three user events, the results of loading
 * and of setting languages (each as success, success with an error message, or failure) and a
 * network-connection error.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi

import com.elredex.domain.model.language.LanguageModel
import com.elredex.presentation.base.mvi.Action

sealed class ChangeLanguagePageAction : Action {
    object OnScreenOpened : ChangeLanguagePageAction()
    data class OnLanguageClicked(val language: LanguageModel) : ChangeLanguagePageAction()
    object OnBackPressed : ChangeLanguagePageAction()

    data class GetLanguagesSuccess(
        val languages: List<LanguageModel>
    ) : ChangeLanguagePageAction()

    /**
     * Carries both the language list and an error message, so one action can deliver data and an
     * error together.
     */
    data class GetLanguagesSuccessWithError(
        val languages: List<LanguageModel>,
        val errorMessage: String
    ) : ChangeLanguagePageAction()

    data class GetLanguagesFailure(val errorMessage: String) : ChangeLanguagePageAction()

    data class SetLanguageSuccess(
        val languages: List<LanguageModel>
    ) : ChangeLanguagePageAction()

    /**
     * Like the loading variant, pairs the updated list with an error message.
     */
    data class SetLanguageSuccessWithError(
        val languages: List<LanguageModel>,
        val errorMessage: String
    ) : ChangeLanguagePageAction()

    data class SetLanguageFailure(val errorMessage: String) : ChangeLanguagePageAction()

    object ErrorNetworkConnection : ChangeLanguagePageAction()
}
