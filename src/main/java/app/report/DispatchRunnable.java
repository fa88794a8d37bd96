/*
 * Packs one of seven deferred tasks into a Runnable, chosen by kind and applied to a target plus
 * two arguments cast to the types that kind needs. The tasks finish a login request and report
 * success or error, pass work to the session and gauge managers, forward a config value to a
 * listener, run a task while logging its failure, and pass two spans to the lifecycle integration.
 * Each run() performs exactly one task and returns. No state is shared between instances beyond
 * the objects passed in.
 */
package app.report;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.i1_2;

import callback.Request;

import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import db.AppState;

import io.sentry.android.core.ActivityLifecycleIntegration;

import java.util.regex.Pattern;

import listeners.ConfigListener;

import login.AppLoginHandler;
import login.LoginFlow;

import perf.Session;

import remoteconfig.ConfigSnapshot;
import remoteconfig.ParameterReader;

import sdk.RequestError;
import sdk.SdkException;
import sdk.ServiceException;

import tracing.Level;
import tracing.Span;

import util.Checks;

public final class DispatchRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchRunnable(Object target, Object firstArg, Object secondArg, int kind) {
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
                AppLoginHandler handler = (AppLoginHandler) target;
                LoginFlow.Request request = (LoginFlow.Request) firstArg;
                Bundle extras = (Bundle) secondArg;
                Checks.checkParameter("this$0", handler);
                Checks.checkParameter("$request", request);
                Checks.checkParameter("$extras", extras);
                // prepareResult runs first; if it throws, handleSuccess is skipped and the request
                // goes to handleError instead.
                try {
                    handler.prepareResult(extras, request);
                    handler.handleSuccess(extras, request);
                } catch (ServiceException e) {
                    RequestError requestError = e.requestError;
                    handler.handleError(request, requestError.errorType, requestError.getErrorMessage(),
                            String.valueOf(requestError.errorCode));
                } catch (SdkException e) {
                    handler.handleError(request, null, e.getMessage(), null);
                }
                return;
            }
            case 2:
                SessionManager.b((SessionManager) target, (Context) firstArg, (Session) secondArg);
                return;
            case 3:
                GaugeManager.a((GaugeManager) target, (String) firstArg, (AppState) secondArg);
                return;
            case 4: {
                ConfigListener listener = (ConfigListener) target;
                String key = (String) firstArg;
                ConfigSnapshot snapshot = (ConfigSnapshot) secondArg;
                Pattern pattern = ParameterReader.BOOLEAN_PATTERN;
                // The key and snapshot are forwarded unchanged; the listener decides what to do
                // with them.
                listener.accept(key, snapshot);
                return;
            }
            case 5: {
                io.sentry.android.core.b_2 executor = (io.sentry.android.core.b_2) target;
                Runnable task = (Runnable) firstArg;
                String taskName = (String) secondArg;
                executor.getClass();
                // Anything the task throws is caught here, so it does not escape to the thread
                // running this.
                try {
                    task.run();
                } catch (Throwable th) {
                    // The warning names the task, e.g. "Failed to execute flush". An unnamed task
                    // that fails logs nothing.
                    if (taskName != null) {
                        executor.b.getLogger().log(Level.WARNING, i1_2.g("Failed to execute ", taskName));
                    }
                }
                return;
            }
            // Any kind above 5 lands here and passes both spans to the integration's static g.
            default: {
                ActivityLifecycleIntegration integration = (ActivityLifecycleIntegration) target;
                Span firstSpan = (Span) firstArg;
                Span secondSpan = (Span) secondArg;
                integration.getClass();
                ActivityLifecycleIntegration.g(firstSpan, secondSpan);
                return;
            }
        }
    }
}
