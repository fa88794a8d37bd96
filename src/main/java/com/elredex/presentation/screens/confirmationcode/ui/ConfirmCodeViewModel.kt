package com.elredex.presentation.screens.confirmationcode.ui

import a6.i_2
import ci.m_2
import ci.n_2
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeAction
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeNews
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeState
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeStore
import r5.b_2

class ConfirmCodeViewModel(
    confirmCodeStore: ConfirmCodeStore
) : BaseViewModel<ConfirmCodeState, ConfirmCodeAction, ConfirmCodeNews>() {
    override val stateFlow: n_2<ConfirmCodeState> = i_2.m(ConfirmCodeState())

    override val actionFlow: m_2<ConfirmCodeAction> = b_2.j(0, null, 7)

    override val newsFlow: m_2<ConfirmCodeNews> = b_2.j(0, null, 7)

    override val store: ConfirmCodeStore = confirmCodeStore
}
