package com.elredex.presentation.screens.confirmationcode.ui

import kotlinx.coroutines.flow.MutableStateFlow as n_2
import kotlinx.coroutines.flow.MutableSharedFlow as m_2
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeAction
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeNews
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeState
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeStore

class ConfirmCodeViewModel(
    confirmCodeStore: ConfirmCodeStore
) : BaseViewModel<ConfirmCodeState, ConfirmCodeAction, ConfirmCodeNews>() {
    override val stateFlow: n_2<ConfirmCodeState> = n_2(ConfirmCodeState())

    override val actionFlow: m_2<ConfirmCodeAction> = m_2()

    override val newsFlow: m_2<ConfirmCodeNews> = m_2()

    override val store: ConfirmCodeStore = confirmCodeStore
}
