package app.util2;

/**
 * Synchronized version of {@link GetWebViewHostUseCase}.
 *
 * @param <T> type of items in the pool.
 */
public final class SynchronizedPool<T> extends GetWebViewHostUseCase {
    public final Object lock = new Object();

    /**
     * Creates a synchronized version of Pool.
     *
     * @param capacity capacity of the pool.
     */
    public SynchronizedPool(int capacity) {
        super(capacity, 0);
    }

    @Override
    public T acquire() {
        // acquire and release share one lock, so calls from different threads on the same pool
        // never interleave.
        synchronized (lock) {
            return (T) super.acquire();
        }
    }

    @Override
    public boolean release(T instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }
}
