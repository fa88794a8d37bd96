package com.elredex.presentation.screens.profilesettings.changepin.ui;

import com.elredex.presentation.base.BaseViewModel;
import com.elredex.presentation.screens.profilesettings.changepin.mvi.ChangePinAction;
import com.elredex.presentation.screens.profilesettings.changepin.mvi.ChangePinNews;
import com.elredex.presentation.screens.profilesettings.changepin.mvi.ChangePinState;
import com.elredex.presentation.screens.profilesettings.changepin.mvi.ChangePinStore;

import gg.MutableSharedFlow;
import gg.StateFlow;

import r6.SharedFlowKt;

import vf.Intrinsics;
import vf.StateFlowKt;

public final class ChangePinViewModel extends BaseViewModel<ChangePinState, ChangePinAction, ChangePinNews> {

    private final StateFlow<ChangePinState> stateFlow;
    private final MutableSharedFlow<ChangePinAction> actionFlow;
    private final MutableSharedFlow<ChangePinNews> newsFlow;

    private final ChangePinStore store;

    public ChangePinViewModel(ChangePinStore changePinStore) {
        Intrinsics.checkNotNullParameter("changePinStore", changePinStore);
        this.store = changePinStore;
        this.stateFlow = StateFlowKt.MutableStateFlow(new ChangePinState(
                null, null, null, false, 0, false, 63, null
        ));
        this.actionFlow = SharedFlowKt.MutableSharedFlow(0, null, 7);
        this.newsFlow = SharedFlowKt.MutableSharedFlow(0, null, 7);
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
    public StateFlow<ChangePinState> getStateFlow() {
        return stateFlow;
    }
}
