package com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi

import com.elredex.presentation.base.mvi.State

data class GracePeriodInfoDialogState(
    val title: String = "",
    val titleEnabled: Boolean = false,
    val description: String = "",
    val descriptionEnabled: Boolean = false,
    val buttonLabel: String = "",
) : State
