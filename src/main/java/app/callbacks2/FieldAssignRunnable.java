/*
 * Stores a captured value into the holder's r field only when the runnable is run, on whichever
 * thread runs it.
 */
package app.callbacks2;

public final class FieldAssignRunnable implements Runnable {
    public final g.a_2 holder;
    public final Object value;

    public FieldAssignRunnable(g.a_2 holder, Object obj) {
        this.holder = holder;
        this.value = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.r = this.value;
    }
}
