/*
 * Adds Google and Facebook sign-in to BaseFragment and reports each outcome through abstract
 * hooks. Google sign-in uses the options from GsoInitializer and an activity-result launcher
 * registered in onViewCreated, so openGoogleSignInScreen launches nothing until the view exists;
 * its result goes to googleActivityResult. Facebook sign-in builds a login request by hand, starts
 * FacebookActivity for result and then registers a callback in the callback manager.
 * onActivityResult forwards every result to that manager, whose callback sends success to
 * successFacebookLogin and errors to failureFacebookLogin.
 */
package com.elredex.presentation.base;

import a0.e_2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.c_2;
import androidx.fragment.app.t_2;
import androidx.lifecycle.l0_2;

import b2.a_2;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.elredex.presentation.base.mvi.News;
import com.elredex.presentation.base.mvi.State;
import com.onesignal.c3_2;

import e5.o_2;
import e5.q_2;
import e5.u_2;
import e5.w_2;
import e5.y_2;
import e5.z_2;

import f4.f;
import f4.g0_2;
import f4.h_2;
import f4.i0_2;
import f4.p_2;
import f4.v_2;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

import jf.d_2;

import kf.n_2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSocialNetworkFragment<VM extends l0_2, Binding extends a_2, S extends State, N extends News>
        extends BaseFragment<VM, Binding, S, N> {

    private final uf.l_2<LayoutInflater, Binding> bindingInflater;

    public BaseSocialNetworkFragment(uf.l_2<? super LayoutInflater, ? extends Binding> bindingInflater) {
        super(bindingInflater);
        vf.k_2.e("bindingInflater", bindingInflater);
        this.bindingInflater = (uf.l_2<LayoutInflater, Binding>) bindingInflater;

        // Each delegate wraps one initializer singleton; the private getters below cast what
        // getValue returns to the type that initializer builds.
        this.gsoDelegate = e_2.V(GsoInitializer.INSTANCE);
        this.facebookLoginManagerDelegate = e_2.V(FacebookLoginManagerInitializer.INSTANCE);
        this.facebookCallbackManagerDelegate = e_2.V(FacebookCallbackManagerInitializer.INSTANCE);
    }

    /**
     * Stays null until onViewCreated registers it.
     */
    private c_2<Intent> googleActivityResultLauncher;
    private final d_2 gsoDelegate;
    private final d_2 facebookLoginManagerDelegate;
    private final d_2 facebookCallbackManagerDelegate;

    /**
     * Subclass hooks: the Facebook pair are called from the callback built in
     * openFacebookSignInScreen, and googleActivityResult from the launcher's result lambda.
     */
    public abstract void successFacebookLogin(y_2 result);
    public abstract void failureFacebookLogin(String msg);
    public abstract void googleActivityResult(int resultCode, Intent data);

    private f4.l_2 getFacebookCallbackManager() {
        return (f4.l_2) this.facebookCallbackManagerDelegate.getValue();
    }

    private w_2 getFacebookLoginManager() {
        return (w_2) this.facebookLoginManagerDelegate.getValue();
    }

    private GoogleSignInOptions getGso() {
        return (GoogleSignInOptions) this.gsoDelegate.getValue();
    }

    public final void openGoogleSignInScreen() {
        t_2 activity = requireActivity();
        GoogleSignInOptions gso = getGso();
        k6.n_2.i(gso);
        e6.a_2 signInClient = new e6.a_2(activity, gso);
        signInClient.c();
        c_2<Intent> launcher = googleActivityResultLauncher;
        // While the launcher is unregistered, the client is still built but no intent is launched.
        if (launcher != null) {
            Intent intent;
            Context context = signInClient.a;
            // The switch picks the intent by this value: 3 gives the fallback intent with the
            // APPAUTH action, 4 gives the intent exactly as f6.m_2.a returns it, and any other
            // nonzero value gives the NO_IMPL action.
            int signInImplementation = signInClient.d();
            if (signInImplementation == 0) {
                throw null;
            }
            // the sign-in intent depends on which sign-in implementation is available
            switch (signInImplementation) {
                case 3:
                    GoogleSignInOptions options2 = signInClient.d;
                    f6.m_2.a.a("getFallbackSignInIntent()");
                    intent = f6.m_2.a(context, options2);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    break;
                case 4:
                    intent = f6.m_2.a(context, signInClient.d);
                    break;
                default:
                    GoogleSignInOptions options = signInClient.d;
                    f6.m_2.a.a("getNoImplementationSignInIntent()");
                    intent = f6.m_2.a(context, options);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    break;
            }
            // The outcome comes back through the lambda registered in initGoogleLauncher.
            launcher.a(intent);
        }
    }

    public final void openFacebookSignInScreen() {
        List permissions = c3_2.M(new String[]{"email", "public_profile"});
        w_2 facebookLoginManager = this.getFacebookLoginManager();
        facebookLoginManager.getClass();
        // only read permissions may be requested here
        for (String permission : (List<String>) permissions) {
            w_2.a_2 companion = w_2.f_3;
            // This runs before the request is built, so a rejected name throws p_2 with nothing
            // logged, registered or started.
            if (w_2.a_2.a(permission)) {
                throw new p_2("Cannot pass a publish or manage permission (" + permission
                        + ") to a request for read authorization");
            }
        }
        q_2 loginConfig = new q_2(permissions);
        e5.a_2 codeChallengeMethod = e5.a_2.S256;
        String codeChallenge;
        // If hashing the verifier throws p_2, the challenge falls back to PLAIN and the verifier
        // itself is sent as the challenge.
        try {
            codeChallenge = e_2.u(loginConfig.c);
        } catch (p_2 exception) {
            codeChallengeMethod = e5.a_2.PLAIN;
            codeChallenge = loginConfig.c;
        }

        o_2 loginBehavior = facebookLoginManager.a;
        Set permissions2 = n_2.I0(loginConfig.a);
        e5.d_2 defaultAudience = facebookLoginManager.b;
        String authType = facebookLoginManager.d;
        String applicationId = v_2.b();
        // A new random UUID is generated for every attempt.
        String uuid = UUID.randomUUID().toString();
        vf.k_2.d("randomUUID().toString()", uuid);
        z_2 targetApp = facebookLoginManager.e;
        String codeVerifier = loginConfig.c;

        e5.p_2.d_2 request = new e5.p_2.d_2(loginBehavior, permissions2, defaultAudience, authType, applicationId, uuid, targetApp, loginConfig.b, codeVerifier, codeChallenge, codeChallengeMethod);
        Date date = f4.a_2.D;
        // The value from f4.a_2.c_2.c() is stored in x, which is later logged as "isReauthorize".
        request.x = f4.a_2.c_2.c();
        request.B = null;
        request.C = false;
        request.E = false;
        request.F = false;

        t_2 activity = getActivity();
        e5.t_2 logger = w_2.b_2.a.a(activity);
        if (logger != null) {
            // E was just set to false, so the event logged here is "fb_mobile_login_start".
            String eventName = request.E ? "foa_mobile_login_start" : "fb_mobile_login_start";
            if (!z4.a_2.b(logger)) {
                try {
                    ScheduledExecutorService executor = e5.t_2.d;
                    Bundle parameters = e5.t_2.a_2.a(request.w);
                    try {
                        JSONObject extrasJson = new JSONObject();
                        extrasJson.put("login_behavior", request.s.toString());
                        extrasJson.put("request_code", u4.d_2.c_2.Login.d());
                        extrasJson.put("permissions", TextUtils.join(",", request.t));
                        extrasJson.put("default_audience", request.u.toString());
                        extrasJson.put("isReauthorize", request.x);
                        String facebookVersion = logger.c;
                        if (facebookVersion != null) {
                            extrasJson.put("facebookVersion", facebookVersion);
                        }
                        z_2 loginTargetApp = request.D;
                        if (loginTargetApp != null) {
                            extrasJson.put("target_app", loginTargetApp.s);
                        }
                        // On a JSONException the "6_extras" entry is skipped, but the start event
                        // is still logged.
                        parameters.putString("6_extras", extrasJson.toString());
                    } catch (JSONException ignored) {
                    }
                    logger.b.a(parameters, eventName);
                } catch (Throwable throwable) {
                    // Any other failure while logging is passed with the logger to z4.a_2.a
                    // instead of propagating, so the login still goes ahead.
                    z4.a_2.a(logger, throwable);
                }
            }
        }

        u4.d_2.b_2 lock = u4.d_2.b;
        // This same Login code serves as the startActivityForResult request code and as the
        // callback-manager key below, which lets the activity result reach the callback stored
        // there.
        int requestCodeOffset = u4.d_2.c_2.Login.d();

        e5.v_2 callback = new e5.v_2(facebookLoginManager);

        synchronized (lock) {
            HashMap callbacks = u4.d_2.c;
            // The first callback registered for this code is kept; later calls do not replace it.
            if (!callbacks.containsKey(requestCodeOffset)) {
                callbacks.put(requestCodeOffset, callback);
            }
        }

        Intent intent = new Intent();
        Context applicationContext = v_2.a();
        intent.setClass(applicationContext, FacebookActivity.class);
        intent.setAction(request.s.toString());
        Bundle extras = new Bundle();
        extras.putParcelable("request", request);
        intent.putExtra("com.facebook.LoginFragment:Request", extras);
        // An intent that resolves to no activity, or one that throws ActivityNotFoundException
        // when started, leaves result false.
        boolean result = applicationContext.getPackageManager().resolveActivity(intent, 0) != null;
        if (result) {
            try {
                startActivityForResult(intent, requestCodeOffset);
            } catch (ActivityNotFoundException exception) {
                result = false;
            }
        }
        // On failure the ERROR outcome is reported through w_2.a and p_2 is thrown, so the result
        // callback below is never registered.
        if (!result) {
            p_2 exception = new p_2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
            w_2.a(activity, e5.p_2.e_2.a_2.ERROR, null, exception, false, request);
            throw exception;
        }

        f4.n_2 callback2 = new f4.n_2<y_2>() {
            @Override
            public void onSuccess(y_2 loginResult) {
                vf.k_2.e("result", loginResult);
                successFacebookLogin(loginResult);
                // sign out of Facebook once the result has been handed over
                w_2 loginManager = getFacebookLoginManager();
                loginManager.getClass();
                Date date = f4.a_2.D;
                f.f_3.a().c(null, true);
                h_2.b_2.a(null);
                String profileField = g0_2.z;
                i0_2.d.a().a(null, true);
                SharedPreferences.Editor editor = loginManager.c.edit();
                // The login manager's preferences also get "express_login_allowed" set to false.
                editor.putBoolean("express_login_allowed", false);
                editor.apply();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(p_2 exception) {
                String message = exception.getMessage();
                // A null exception message becomes "", so failureFacebookLogin always receives a
                // non-null string.
                failureFacebookLogin(message == null ? "" : message);
            }
        };

        w_2 context = this.getFacebookLoginManager();
        f4.l_2 callbackManager = this.getFacebookCallbackManager();
        context.getClass();
        // Only a u4.d_2 manager is accepted; the callback is stored in its map under the Login
        // request code, replacing any earlier entry.
        if (callbackManager instanceof u4.d_2) {
            u4.d_2 callbackManagerImpl = (u4.d_2) callbackManager;
            int requestCode = u4.d_2.c_2.Login.d();
            u_2 callback3 = new u_2(context, callback2);
            callbackManagerImpl.getClass();
            callbackManagerImpl.a.put(requestCode, callback3);
        } else {
            throw new p_2("Unexpected CallbackManager, please use the provided Factory.");
        }
    }

    private void initGoogleLauncher() {
        // The result lambda passes the result's s and t fields on as googleActivityResult's
        // resultCode and data.
        this.googleActivityResultLauncher =
                registerForActivityResult(new e.d_2(), result -> googleActivityResult(result.s, result.t));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook callback manager sees every result first, then super handles it as usual.
        this.getFacebookCallbackManager().a(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        vf.k_2.e("view", view);
        super.onViewCreated(view, savedInstanceState);

        // The launcher is registered only here, so Google sign-in must be started after the view
        // has been created.
        this.initGoogleLauncher();
    }
}
