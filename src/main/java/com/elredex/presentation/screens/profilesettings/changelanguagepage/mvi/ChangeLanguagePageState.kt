/*
 * An immutable snapshot of the change-language page holding the toolbar title, the languages and a
 * loading flag, which default to empty or false.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi

import com.elredex.domain.model.language.LanguageModel
import com.elredex.presentation.base.mvi.State

data class ChangeLanguagePageState(
    val toolbarTitle: String = "",
    val listOfLanguage: List<LanguageModel> = emptyList(),
    val isLoading: Boolean = false
) : State
