/*
 * Supplies BaseSocialNetworkFragment's Facebook login manager: INSTANCE is a shared no-argument
 * function whose invoke returns the SDK's LoginManager.getInstance().
 */
package com.elredex.presentation.base;

import com.facebook.login.LoginManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FacebookLoginManagerInitializer extends Lambda<LoginManager> implements Function0<LoginManager> {

    public static final FacebookLoginManagerInitializer INSTANCE = new FacebookLoginManagerInitializer();

    public FacebookLoginManagerInitializer() {
        super(0);
    }

    @Override
    public final LoginManager invoke() {
        return LoginManager.getInstance();
    }
}
