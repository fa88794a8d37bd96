/*
 * Holds the change-PIN screen's store and its state, action and news flows, exposing each through
 * the getters BaseViewModel overrides. The store, built by Koin, comes in through the constructor.
 * Initial state holds three empty strings, two false flags and -1, so nothing is shown as loaded
 * until a new state is emitted.
 */
package com.elredex.presentation.screens.profilesettings.changepin.ui;

import com.elredex.presentation.base.BaseViewModel;
import com.elredex.presentation.screens.profilesettings.changepin.mvi.ChangePinAction;
import com.elredex.presentation.screens.profilesettings.changepin.mvi.ChangePinNews;
import com.elredex.presentation.screens.profilesettings.changepin.mvi.ChangePinState;
import com.elredex.presentation.screens.profilesettings.changepin.mvi.ChangePinStore;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ChangePinViewModel extends BaseViewModel<ChangePinState, ChangePinAction, ChangePinNews> {

    /**
     * MutableStateFlow keeps only the latest state and skips a value equal to the current one.
     */
    private final MutableStateFlow<ChangePinState> stateFlow;
    private final MutableSharedFlow<ChangePinAction> actionFlow;
    private final MutableSharedFlow<ChangePinNews> newsFlow;

    /**
     * The store received from the constructor, reached by the base class through getStore.
     */
    private final ChangePinStore store;

    public ChangePinViewModel(ChangePinStore changePinStore) {
        Intrinsics.checkNotNullParameter(changePinStore, "changePinStore");
        this.store = changePinStore;
        this.stateFlow = StateFlowKt.MutableStateFlow(new ChangePinState(
                "", "", "", false, -1, false
        ));
        // Both shared flows have no replay and no buffer, with SUSPEND on overflow. Each emit
        // therefore waits until every current subscriber has taken the value, and a value emitted
        // with no subscriber is lost.
        this.actionFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.newsFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    @Override
    public ChangePinStore getStore() {
        return store;
    }

    @Override
    public MutableSharedFlow<ChangePinAction> getActionFlow() {
        return actionFlow;
    }

    @Override
    public MutableSharedFlow<ChangePinNews> getNewsFlow() {
        return newsFlow;
    }

    @Override
    public MutableStateFlow<ChangePinState> getStateFlow() {
        return stateFlow;
    }
}
