/*
 * Supplies BaseSocialNetworkFragment's Facebook callback manager: INSTANCE is a shared no-argument
 * function whose invoke creates a new CallbackManagerImpl each time it is called.
 */
package com.elredex.presentation.base;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class FacebookCallbackManagerInitializer extends Lambda<CallbackManager> implements Function0<CallbackManager> {

    public static final FacebookCallbackManagerInitializer INSTANCE = new FacebookCallbackManagerInitializer();

    public FacebookCallbackManagerInitializer() {
        // An arity of 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final CallbackManager invoke() {
        return new CallbackManagerImpl();
    }
}
