/*
 * Wraps one of several deferred calls in a Runnable. The constructor stores a target, two
 * arguments and a kind code, and run() casts them to the types that kind expects before making the
 * call. Kind 2 passes a context and intent to AFa1aSDK.a, kind 3 passes two spans to the
 * integration's N, and any other code past 3 hands a call result to a callback. The caller must
 * pair each kind with matching argument types, or run() throws ClassCastException on the thread
 * that runs it.
 */
package app.report;

import android.content.Context;
import android.content.Intent;

import callback.Request;

import com.appsflyer.internal.AFa1aSDK;

import io.sentry.android.core.ActivityLifecycleIntegration;

import java.io.IOException;

import network.CallResponse;
import network.ExecutorCallAdapter;
import network.ResultCallback;

import tracing.Span;

public final class DeferredRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * The object run() acts on; its required type depends on kind, like the two arguments.
     */
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public DeferredRunnable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ResponseObserver response = (ResponseObserver) target;
                Request request = (Request) firstArg;
                ErrorObserver error = (ErrorObserver) secondArg;
                response.getClass();
                request.getText();
                error.getClass();
                throw null;
            }
            case 1: {
                ((ResponseObserver) target).getClass();
                throw null;
            }
            case 2:
                AFa1aSDK.a((AFa1aSDK) target, (Context) firstArg, (Intent) secondArg);
                return;
            case 3:
                ((ActivityLifecycleIntegration) target).N((Span) firstArg, (Span) secondArg);
                return;
            default: {
                // Default kind: the forwarder's enclosing call (this$0) is what the callback
                // receives as the call, with secondArg as the response.
                ExecutorCallAdapter.ExecutorCall.ResultForwarder forwarder =
                        (ExecutorCallAdapter.ExecutorCall.ResultForwarder) target;
                ResultCallback callback = (ResultCallback) firstArg;
                CallResponse response = (CallResponse) secondArg;
                // A call canceled before delivery reports a failure instead of its response.
                if (forwarder.this$0.delegate.isCanceled()) {
                    callback.onFailure(forwarder.this$0, new IOException("Canceled"));
                } else {
                    callback.onResponse(forwarder.this$0, response);
                }
                return;
            }
        }
    }
}
