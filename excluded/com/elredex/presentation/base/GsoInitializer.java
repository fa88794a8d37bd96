// Body of GsoInitializer.invoke() left out of the build: a copy of Google Sign-In's own
// GoogleSignInOptions.Builder code (requestIdToken, requestEmail, build); the initializer calls the builder instead.
package com.elredex.presentation.base;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import k6.n_2;

final class GsoInitializer {

    public final GoogleSignInOptions invoke() {
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.C;
        new HashSet<>();
        new HashMap<>();
        n_2.i(defaultOptions);
        HashSet scopes = new HashSet<>(defaultOptions.t);
        String serverClientId = defaultOptions.y;
        Account account = defaultOptions.u;
        String hostedDomain = defaultOptions.z;
        HashMap extensions = GoogleSignInOptions.B(defaultOptions.A);
        String logSessionId = defaultOptions.B;
        n_2.f("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        n_2.a("two different server client ids provided",
                serverClientId == null || serverClientId.equals("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"));
        n_2.f("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        scopes.add(GoogleSignInOptions.D);
        if (scopes.contains(GoogleSignInOptions.G)) {
            Scope scope = GoogleSignInOptions.F;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.E);
        }
        return new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), account, true, true, false,
                "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", hostedDomain, extensions, logSessionId);
    }
}
