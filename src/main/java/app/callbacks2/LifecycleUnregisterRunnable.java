/*
 * Removes the given callbacks object from the application's activity lifecycle callbacks when run,
 * so the removal can be posted and performed later on another thread.
 */
package app.callbacks2;

import android.app.Application;

public final class LifecycleUnregisterRunnable implements Runnable {
    public final Application application;
    public final g.a_2 callbacks;

    public LifecycleUnregisterRunnable(Application application, g.a_2 callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
