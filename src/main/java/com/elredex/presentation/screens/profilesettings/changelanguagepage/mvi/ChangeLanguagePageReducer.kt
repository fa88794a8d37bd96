/*
 * Maps each change-language screen action to a pair of a new page state and an optional one-off
 * news event. It does no work of its own beyond label lookups. Actions that start work set
 * isLoading to true, and result actions clear it and put the returned language list into state.
 * Failures and network errors also emit a ShowError or ShowInfo news for the view.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction.ErrorNetworkConnection
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction.GetLanguagesFailure
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction.GetLanguagesSuccess
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction.GetLanguagesSuccessWithError
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction.OnBackPressed
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction.OnLanguageClicked
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction.OnScreenOpened
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction.SetLanguageFailure
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction.SetLanguageSuccess
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction.SetLanguageSuccessWithError
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageNews.ComeBack
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageNews.ShowError
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageNews.ShowInfo
import com.justmarkets.R
import labels.LabelHelper

/**
 * The label helper is the only dependency, and every toolbar title and the network message are
 * read from it by key.
 */
class ChangeLanguagePageReducer(
    private val labelHelper: LabelHelper
) : Reducer<ChangeLanguagePageState, ChangeLanguagePageAction, ChangeLanguagePageNews> {
    /**
     * The first slot of the result is a state copy or null, and the second is a news event or
     * null. No branch mutates currentState; each one uses copy, so fields it does not name keep
     * their values.
     */
    override suspend fun reduce(
        currentState: ChangeLanguagePageState,
        action: ChangeLanguagePageAction
    ) = when (action) {
        is OnScreenOpened -> {
            // Sets the title and turns on the loading flag, but leaves the language list as it is
            // until a GetLanguages result arrives.
            currentState.copy(
                toolbarTitle = labelHelper.getLabel("mobile.change_language.toolbar_title"),
                isLoading = true
            ) to null
        }

        is OnLanguageClicked -> {
            // Only the loading flag changes here, and the clicked language is not stored in state.
            currentState.copy(
                isLoading = true
            ) to null
        }

        is OnBackPressed -> null to ComeBack

        is GetLanguagesSuccess -> {
            // Replaces the whole list with the languages carried on the action.
            currentState.copy(
                listOfLanguage = action.languages,
                isLoading = false
            ) to null
        }

        is GetLanguagesSuccessWithError -> {
            // Works like GetLanguagesSuccess but can also surface an error text. An empty
            // errorMessage yields no news, so a result with no message looks the same as a plain
            // success.
            currentState.copy(
                listOfLanguage = action.languages,
                isLoading = false
            ) to if (action.errorMessage.isNotEmpty()) {
                ShowError(errorMessage = action.errorMessage)
            } else {
                null
            }
        }

        is GetLanguagesFailure -> {
            // Unlike the success cases, this branch empties the list, and it always emits
            // ShowError, even when the message is empty.
            currentState.copy(
                listOfLanguage = emptyList(),
                isLoading = false
            ) to ShowError(errorMessage = action.errorMessage)
        }

        is SetLanguageSuccess -> {
            // The title is looked up again from the label helper rather than kept from state, and
            // the list is replaced by the one on the action.
            currentState.copy(
                toolbarTitle = labelHelper.getLabel("mobile.change_language.toolbar_title"),
                listOfLanguage = action.languages,
                isLoading = false
            ) to null
        }

        is SetLanguageSuccessWithError -> {
            // Matches SetLanguageSuccess, and adds a ShowError news only when errorMessage is
            // non-empty.
            currentState.copy(
                toolbarTitle = labelHelper.getLabel("mobile.change_language.toolbar_title"),
                listOfLanguage = action.languages,
                isLoading = false
            ) to if (action.errorMessage.isNotEmpty()) {
                ShowError(errorMessage = action.errorMessage)
            } else {
                null
            }
        }

        is SetLanguageFailure -> {
            // Keeps the current list and title, and only clears the loading flag before the error
            // is shown.
            currentState.copy(
                isLoading = false
            ) to ShowError(errorMessage = action.errorMessage)
        }

        is ErrorNetworkConnection -> {
            // Clears the loading flag and emits ShowInfo with the network-error icon and its label
            // text, rather than ShowError.
            currentState.copy(
                isLoading = false
            ) to ShowInfo(
                icon = R.drawable.ic_network_error,
                infoMessage = labelHelper.getLabel("mobile.error.network")
            )
        }

        else -> null to null
    }
}
