/*
 * Holds the screen's labels, field error text and loading flag; all start empty or false until
 * actions fill them.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.mvi

import com.elredex.presentation.base.mvi.State

data class ChangeTinPageState(
    val toolbarTitle: String = "",
    val tinTitleLabel: String = "",
    val tinHintLabel: String = "",
    val tinErrorText: String = "",
    val saveButtonLabel: String = "",
    val isLoading: Boolean = false,
) : State
