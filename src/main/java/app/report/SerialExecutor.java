/*
 * Runs submitted tasks one at a time, in submission order, on the wrapped executor; each wrapper
 * schedules the next task in finally, so a throwing task does not stall the queue.
 */
package app.report;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public final Executor executor;
    public Runnable running;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    public synchronized void scheduleNext() {
        if ((running = queue.poll()) != null) executor.execute(running);
    }

    @Override
    public synchronized void execute(Runnable command) {
        queue.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        // A null running means the queue is idle.
        if (running == null) scheduleNext();
    }

}
