package app.util2;

/**
 * A functional stream that accepts a single value, sometimes usable as a lambda interface
 *
 * @param <T> element type to accept.
 */
public interface Acceptor<T> {
    /**
     * Process the value supplied to the stream.
     *
     * @param value the value to process.
     */
    public void accept(T value);
}
