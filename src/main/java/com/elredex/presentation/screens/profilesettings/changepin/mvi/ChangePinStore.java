/*
 * Assembles the change-PIN store from one middleware and a reducer. The middleware gets the
 * context, the label helper, the PIN-change use case and the user-data clearing use case, while
 * the reducer needs only the label helper. How actions pass through middleware and reducer is
 * defined by the Store base class.
 */
package com.elredex.presentation.screens.profilesettings.changepin.mvi;

import android.content.Context;

import com.elredex.presentation.base.mvi.Store;
import com.elredex.presentation.screens.profilesettings.changepin.middleware.ChangePinMiddleware;
import kotlin.collections.CollectionsKt;

import auth.ChangePinUseCase;

import app.userdata.ClearUserDataUseCase;

import labels.LabelHelper;

public class ChangePinStore extends Store<ChangePinState, ChangePinAction, ChangePinNews> {
    public ChangePinStore(
            LabelHelper labelHelper,
            Context context,
            ChangePinUseCase changePinUseCase,
            ClearUserDataUseCase clearUserDataUseCase
    ) {
        // Middlewares are given as a one-element list, so any further middleware would join this
        // same list.
        setMiddlewares(CollectionsKt.listOf(new ChangePinMiddleware(context, labelHelper, changePinUseCase, clearUserDataUseCase)));
        setReducer(new ChangePinReducer(labelHelper));
    }
}
