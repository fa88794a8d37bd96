package com.elredex.presentation.screens.account.closeopenpositiondialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogAction
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogNews
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogState
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CloseOpenPositionDialogViewModel(
    override val store: CloseOpenPositionDialogStore
) : BaseViewModel<CloseOpenPositionDialogState, CloseOpenPositionDialogAction, CloseOpenPositionDialogNews>() {
    override val stateFlow = MutableStateFlow(CloseOpenPositionDialogState())
    override val actionFlow = MutableSharedFlow<CloseOpenPositionDialogAction>()
    override val newsFlow = MutableSharedFlow<CloseOpenPositionDialogNews>()
}
