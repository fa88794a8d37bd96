package com.elredex.presentation.screens.createpin.ui

import a6.i_2
import ci.m_2
import ci.n_2
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.createpin.mvi.CreatePinAction
import com.elredex.presentation.screens.createpin.mvi.CreatePinNews
import com.elredex.presentation.screens.createpin.mvi.CreatePinState
import com.elredex.presentation.screens.createpin.mvi.CreatePinStore
import r5.b_2

class CreatePinViewModel(
    createPinStore: CreatePinStore,
) : BaseViewModel<CreatePinState, CreatePinAction, CreatePinNews>() {
    override val stateFlow: n_2<CreatePinState> = i_2.m(CreatePinState())
    override val actionFlow: m_2<CreatePinAction> = b_2.j(0, null, 7)
    override val newsFlow: m_2<CreatePinNews> = b_2.j(0, null, 7)
    private val store: CreatePinStore = createPinStore

    override fun getStore(): CreatePinStore = store
}
