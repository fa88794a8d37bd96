/*
 * Bundles one of nine background jobs into a Runnable. The constructor stores a target, one
 * argument and a kind code, and run() casts both to the types that kind needs before acting. The
 * jobs refresh through a token manager, record an install ping, report progress, resend a tree
 * string when its hash changes, and fill a provide-once slot. Others write or clear cached SDK
 * version, user and transaction files. Jobs 2 and 4 are skipped while CrashGuard blocks their
 * owner, and throwables escaping them go to CrashGuard.handle.
 */
package app.report;

import android.content.Context;
import android.content.SharedPreferences;

import codeless.TreeIndexer;

import components.LazyProvider;

import app.crash.CrashGuard;

import device.DeviceIds;

import events.EventPayloads;

import inject.DeferredValue;
import inject.ValueProvider;

import internal.AttributionIds;
import internal.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.ApiRequest;
import sdk.AuthToken;
import sdk.ProgressStream;
import sdk.RequestBatch;
import sdk.SdkException;
import sdk.SdkSettings;
import sdk.TokenManager;

import text.Encodings;

import util.Checks;

public final class TaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Argument order is target, kind, argument, unlike the kind-last order used by the other
     * runnables in this package.
     */
    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((ResponseObserver) target).getClass();
                new ArrayList<>(0);
                throw null;
            }
            case 1: {
                TokenManager manager = (TokenManager) target;
                AuthToken.RefreshCallback callback = (AuthToken.RefreshCallback) argument;
                Checks.checkParameter("this$0", manager);
                manager.refresh(callback);
                return;
            }
            // Kind 2: target is the application context and argument the application id whose
            // install ping is recorded.
            case 2: {
                Context context = (Context) target;
                String applicationId = (String) argument;
                SdkSettings instance = SdkSettings.INSTANCE;
                Checks.checkParameter("$applicationId", applicationId);
                SdkSettings settings = SdkSettings.INSTANCE;
                Checks.checkExpression("applicationContext", context);
                settings.getClass();
                if (!CrashGuard.isBlocked(settings)) {
                    try {
                        try {
                            AttributionIds cached = AttributionIds.cached;
                            AttributionIds ids = AttributionIds.Companion.fetch(context);
                            SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking",
                                    0);
                            // Each application id keeps its own timestamp key in these
                            // preferences, built from the id and "ping".
                            String pingKey = Checks.concat(applicationId, "ping");
                            // A stored value of 0, the default when the key is absent, means no
                            // successful ping has been recorded yet.
                            long lastPing = sharedPreferences.getLong(pingKey, 0L);
                            JSONObject payload;
                            try {
                                // Lets the catch below compile; the builder may throw JSONException undeclared.
                                if (false) {
                                    throw (JSONException) null;
                                }
                                HashMap typeNames = EventPayloads.TYPE_NAMES;
                                payload = EventPayloads.build(EventPayloads.EventType.MOBILE_INSTALL_EVENT, ids,
                                        DeviceIds.getId(context), SdkSettings.limitEventUsage(context), context);
                            } catch (JSONException e) {
                                // A JSON failure while building the payload becomes an
                                // SdkException carrying this message.
                                throw new SdkException("An error occurred while publishing install.", e);
                            }
                            // With application id "123" the path becomes "123/activities".
                            String path = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                            Checks.checkExpression("java.lang.String.format(format, *args)", path);
                            SdkSettings.defaults.getClass();
                            String logTag = ApiRequest.LOG_TAG;
                            // The request is built every time, but because && short-circuits it is
                            // executed only while no timestamp is stored.
                            ApiRequest request = ApiRequest.Companion.newPostRequest(null, path, payload, null);
                            // The install is recorded only once, after the first successful ping.
                            if (lastPing == 0L && request.execute().error == null) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putLong(pingKey, System.currentTimeMillis());
                                editor.apply();
                            }
                        } catch (Exception e) {
                            Utils utils = Utils.INSTANCE;
                        }
                    } catch (Throwable e) {
                        CrashGuard.handle(settings, e);
                    }
                }
                return;
            }
            case 3: {
                RequestBatch.Callback callback = (RequestBatch.Callback) target;
                ProgressStream stream = (ProgressStream) argument;
                int threshold = ProgressStream.THRESHOLD;
                Checks.checkParameter("$callback", callback);
                Checks.checkParameter("this$0", stream);
                ((RequestBatch.ProgressCallback) callback).onProgress();
                return;
            }
            case 4: {
                String tree = (String) argument;
                TreeIndexer indexer = (TreeIndexer) target;
                String tag = TreeIndexer.TAG;
                if (!CrashGuard.isBlocked(TreeIndexer.class)) {
                    try {
                        Checks.checkParameter("$tree", tree);
                        Checks.checkParameter("this$0", indexer);
                        Utils.INSTANCE.getClass();
                        // The tree is hashed as bytes in Encodings.DEFAULT, so the same text gives
                        // the same digest across runs.
                        byte[] bytes = tree.getBytes(Encodings.DEFAULT);
                        Checks.checkExpression("(this as java.lang.String).getBytes(charset)", bytes);
                        String digest = Utils.digest("MD5", bytes);
                        Date expiration = AuthToken.DEFAULT_EXPIRATION;
                        AuthToken token = AuthToken.Companion.current();
                        // Only a changed tree is sent again.
                        if (digest == null || !Checks.areEqual(digest, indexer.lastDigest)) {
                            // The digest goes along with the request so the indexer can compare
                            // the next tree against it.
                            indexer.send(TreeIndexer.Companion.buildRequest(tree, token, SdkSettings.getApplicationId()), digest);
                        }
                    } catch (Throwable e) {
                        CrashGuard.handle(TreeIndexer.class, e);
                    }
                }
                return;
            }
            case 5: {
                LazyProvider provider = (LazyProvider) target;
                ValueProvider value = (ValueProvider) argument;
                // The slot may be filled once: a delegate other than EMPTY means provide() already
                // ran.
                if (provider.delegate != LazyProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredValue.Handler handler;
                // Taking and clearing the handler and setting the delegate happen under the
                // provider's lock as one step; the handler is then called outside the lock.
                synchronized (provider) {
                    handler = provider.handler;
                    provider.handler = null;
                    provider.delegate = value;
                }
                handler.onAvailable(value);
                return;
            }
            case 6: {
                io.sentry.cache.g optionsCache = (io.sentry.cache.g) target;
                io.sentry.protocol.o_2 sdkVersion = (io.sentry.protocol.o_2) argument;
                // A null version goes to c_2.a for "sdk-version.json" in ".options-cache"; a
                // non-null one goes to i with that file name.
                if (sdkVersion == null) {
                    io.sentry.cache.c_2.a(optionsCache.a, ".options-cache", "sdk-version.json");
                } else {
                    optionsCache.i("sdk-version.json", sdkVersion);
                }
                return;
            }
            case 7: {
                io.sentry.cache.h_2 scopeCache = (io.sentry.cache.h_2) target;
                io.sentry.protocol.a0_2 user = (io.sentry.protocol.a0_2) argument;
                // A null user goes to c_2.a for "user.json" in ".scope-cache"; otherwise c_2.d
                // receives the user with the same folder and file.
                if (user == null) {
                    io.sentry.cache.c_2.a(scopeCache.a, ".scope-cache", "user.json");
                } else {
                    io.sentry.cache.c_2.d(scopeCache.a, user, ".scope-cache", "user.json");
                }
                return;
            }
            // Any kind above 7 treats the argument as a transaction name, handled like the user
            // above but with "transaction.json".
            default: {
                io.sentry.cache.h_2 scopeCache = (io.sentry.cache.h_2) target;
                String transaction = (String) argument;
                if (transaction == null) {
                    io.sentry.cache.c_2.a(scopeCache.a, ".scope-cache", "transaction.json");
                } else {
                    io.sentry.cache.c_2.d(scopeCache.a, transaction, ".scope-cache", "transaction.json");
                }
                return;
            }
        }
    }

    /**
     * Shortcut for kind 4, taking the indexer and the tree string to hash and possibly send.
     */
    public TaskRunnable(TreeIndexer indexer, String tree) {
        kind = 4;
        this.argument = tree;
        target = indexer;
    }
}
