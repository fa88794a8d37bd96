package com.elredex.presentation.screens.account.closependingpositiondialog.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.account.closependingpositiondialog.mvi.ClosePendingPositionDialogAction
import com.elredex.presentation.screens.account.closependingpositiondialog.mvi.ClosePendingPositionDialogNews
import com.elredex.presentation.screens.account.closependingpositiondialog.mvi.ClosePendingPositionDialogState
import com.elredex.presentation.screens.account.closependingpositiondialog.mvi.ClosePendingPositionDialogStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ClosePendingPositionDialogViewModel(
    override val store: ClosePendingPositionDialogStore
) : BaseViewModel<ClosePendingPositionDialogState, ClosePendingPositionDialogAction, ClosePendingPositionDialogNews>() {
    override val stateFlow = MutableStateFlow(ClosePendingPositionDialogState())
    override val actionFlow = MutableSharedFlow<ClosePendingPositionDialogAction>()
    override val newsFlow = MutableSharedFlow<ClosePendingPositionDialogNews>()
}
