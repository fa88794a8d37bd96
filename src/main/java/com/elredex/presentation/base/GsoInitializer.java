/*
 * Builds BaseSocialNetworkFragment's Google sign-in options through INSTANCE, a shared no-argument
 * function.
 */
package com.elredex.presentation.base;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsoInitializer extends Lambda<GoogleSignInOptions> implements Function0<GoogleSignInOptions> {

    public static final GsoInitializer INSTANCE = new GsoInitializer();

    public GsoInitializer() {
        super(0);
    }

    @Override
    public final GoogleSignInOptions invoke() {
        // The options start from the default sign-in configuration and additionally request an ID
        // token for the given server client ID and the user's email.
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
    }
}
