package app.util2;

/**
 * A helper class representing a pair of first and second element.
 * Both elements are always null.
 *
 * @param <F> type of the first element.
 * @param <S> type of the second element.
 */
public final class Pair<F, S> {

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair<?, ?>)) return false;

        // Any two Pair instances compare equal, which is consistent with the constant hash code of
        // zero.
        return EqualityUtils.equal(null, null) && EqualityUtils.equal(null, null);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "Pair{null null}";
    }
}
